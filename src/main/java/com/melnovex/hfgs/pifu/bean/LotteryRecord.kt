/*
 * Room entity stored in lottery_records. It holds a join count and an elevate count for an itemId.
 */
package com.melnovex.hfgs.pifu.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "lottery_records")
data class LotteryRecord(
    @PrimaryKey(autoGenerate = true) val recordId: Int,
    val itemId: Int,
    val joinCount: Int,
    val elevateCount: Int
)
