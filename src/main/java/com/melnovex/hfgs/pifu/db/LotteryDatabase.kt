/*
 * Room database over lottery items and records, reached through getLotteryDao on one process-wide
 * instance that getDatabase builds lazily on the first call and then reuses.
 */
package com.melnovex.hfgs.pifu.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.melnovex.hfgs.pifu.bean.LotteryItem
import com.melnovex.hfgs.pifu.bean.LotteryRecord
import r2.LotteryDao

@Database(
    entities = [LotteryItem::class, LotteryRecord::class],
    version = 1,
    exportSchema = false
)
abstract class LotteryDatabase : RoomDatabase() {
    abstract fun getLotteryDao(): LotteryDao
    companion object LotteryDatabaseHolder{
        /**
         * Volatile so that a thread reading outside the lock sees an instance written inside it.
         */
        @Volatile
        private var instance:  LotteryDatabase? = null
        private fun getInstance(): LotteryDatabase? {
            return instance
        }
        private fun setInstance(instance: LotteryDatabase) {
            this.instance = instance
        }
        fun getDatabase(context: Context): LotteryDatabase {
            // Double-checked locking: the fast path skips the lock once the database is built, and
            // the second check inside the lock stops two racing threads from building two
            // databases. Using applicationContext keeps an activity from being held.
            return getInstance() ?: synchronized(this) {
                val instance = getInstance() ?: Room.databaseBuilder(
                    context.applicationContext,
                    LotteryDatabase::class.java,
                    "lottery_database"
                )
                    .build()
                setInstance(instance)
                instance
            }
        }
    }
}
