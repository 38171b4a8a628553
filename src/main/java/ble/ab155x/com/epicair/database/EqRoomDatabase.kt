/*
 * Provides one process-wide Room database over the EQ index and status tables, exposing their DAOs
 * and a call that empties both.
 */
package ble.ab155x.com.epicair.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [EqIndexEntity::class, EqIndexStatusEntity::class], version = 9)
abstract class EqRoomDatabase :RoomDatabase(){

    companion object{

        @Volatile
        private var INSTANCE: EqRoomDatabase? = null
        /**
         * Builds the database lazily on first call; later calls return the cached instance, so the
         * context is needed only the first time, and a null there throws.
         */
        fun getDatabase(context: Context?):EqRoomDatabase{

            return INSTANCE ?: synchronized(this) {
                // Another thread may have built it while this one waited for the lock.
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(context!!.applicationContext,EqRoomDatabase::class.java,"audioconnect_eq_database_9")
                    .allowMainThreadQueries().build()
                INSTANCE = instance
                return instance
            }
        }
    }

    abstract fun eqIndexDao():EqIndexDao
    abstract fun eqIndexStatusDao():EqIndexStatusDao


    /**
     * Deletes every status row and then every index row, with each call running as its own
     * statement.
     */
    fun clearData() {
        eqIndexStatusDao().deleteAll()
        eqIndexDao().deleteAll()
    }

}
