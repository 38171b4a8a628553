/*
 * Reads eq_index_status rows through Room, all at once or by address, and inserts with replace on
 * conflict, updates, or clears the table.
 */
package ble.ab155x.com.epicair.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface EqIndexStatusDao {

    /**
     * Each read of this property runs the query again.
     */
    @get:Query("SELECT * FROM eq_index_status")
    val eqIndexs: List<EqIndexStatusEntity>

    @Query("SELECT * FROM eq_index_status where address=:address")
    fun getEqIndex(address: String): EqIndexStatusEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(eqIndexStatusEntiity: EqIndexStatusEntity)

    @Update
    fun update(eqIndexStatusEntiity: EqIndexStatusEntity)

    @Query("DELETE FROM eq_index_status")
    fun deleteAll()
}
