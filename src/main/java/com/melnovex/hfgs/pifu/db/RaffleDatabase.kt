/*
 * Room database for raffle entries stored under the file name raffle_database, shared as one
 * lazily built instance from getDatabase, with its DAO obtained from getRaffleDao.
 */
package com.melnovex.hfgs.pifu.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.melnovex.hfgs.pifu.bean.RaffleListBean
import r2.RaffleDao

@Database(entities = [RaffleListBean.RaffleBean::class], version = 1)
abstract class RaffleDatabase : RoomDatabase() {
    abstract fun getRaffleDao() : RaffleDao
    companion object RaffleDatabaseHolder{
        @Volatile
        private var instance:  RaffleDatabase? = null
        private fun getInstance(): RaffleDatabase? {
            return instance;
        }
        private fun setInstance(instance: RaffleDatabase) {
            this.instance = instance
        }
        fun getDatabase(context: Context): RaffleDatabase {
            // Same double-checked pattern as the lottery database: an unlocked read first, then a
            // re-check under the companion's lock before building, with the application context so
            // no screen is retained.
            return getInstance() ?: synchronized(this) {
                val instance = getInstance() ?: Room.databaseBuilder(
                    context.applicationContext,
                    RaffleDatabase::class.java,
                    "raffle_database"
                )
                    .build()
                setInstance(instance)
                instance
            }
        }
    }
}
