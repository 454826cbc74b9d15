/*
 * Room queries on lottery_records: one record by itemId or null, insert, update, all rows, or
 * delete all; each suspends, so it needs a coroutine.
 */
package r2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.melnovex.hfgs.pifu.bean.LotteryRecord

@Dao
interface LotteryDao {
    @Query("SELECT * FROM lottery_records WHERE itemId = :itemId LIMIT 1")
    suspend fun getRecord(itemId: Int): LotteryRecord?

    @Insert
    suspend fun insert(record: LotteryRecord)

    @Update
    suspend fun update(record: LotteryRecord)

    @Query("SELECT * FROM lottery_records")
    suspend fun getAll(): List<LotteryRecord>

    @Query("DELETE FROM lottery_records")
    suspend fun deleteAll()
}
