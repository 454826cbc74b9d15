/*
 * A Room DAO interface declaring no queries.
 */
package r2

import androidx.room.Dao

@Dao
interface RaffleDao
