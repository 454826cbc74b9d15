/*
 * Room entity stored in lottery_items. Room generates the id when a row is inserted with id 0.
 */
package com.melnovex.hfgs.pifu.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "lottery_items")
data class LotteryItem(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val tableName: String,
    val name: String,
    val quantity: Int,
    val winProbability: Double,
    val join:Boolean,
)
