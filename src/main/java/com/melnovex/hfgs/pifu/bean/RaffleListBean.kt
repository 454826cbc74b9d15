/*
 * Groups raffle entries into four lists and defines RaffleBean, the Room entity stored in
 * raffle_bean. The companion constants repeat the names of the four list properties.
 */
package com.melnovex.hfgs.pifu.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

data class RaffleListBean(
    var raffle1: List<RaffleBean>,
    var raffle2: List<RaffleBean>,
    var raffle3: List<RaffleBean>,
    var raffle4: List<RaffleBean>
) {
    @Entity(tableName = "raffle_bean")
    data class RaffleBean(
        @PrimaryKey(autoGenerate = true) var id: Int = 0,
        @ColumnInfo(name = "table_name") var tableName: String,
        @ColumnInfo(name = "name") var name: String,
        @ColumnInfo(name = "quantity") var quantity: String,
        @ColumnInfo(name = "win_probability") var winProbability: Double ,
        @ColumnInfo(name = "join") var join: Boolean ,
        var icon:String,
        var position:Int,
        var elevateCount:Int
    )

    companion object {
        const val TAB_NAME1 = "raffle1"
        const val TAB_NAME2 = "raffle2"
        const val TAB_NAME3 = "raffle3"
        const val TAB_NAME4 = "raffle4"

    }
}
