/*
 * Reads and writes eq_index_data rows through Room, filtered by device address plus EQ type, mode,
 * global index or sample rate. Address is the only primary key, so each address has at most one
 * row. Insert with REPLACE overwrites that row, and a lookup returns it only when its stored
 * fields match every filter.
 */
package ble.ab155x.com.epicair.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface EqIndexDao {

    @Query("SELECT * FROM eq_index_data where address=:address and eqType=:eqType and eqGlobalIndex=:globalIndex")
    fun getGlobalEqIndex(address: String, eqType: Int, globalIndex: Int): List<EqIndexEntity>

    /**
     * This overload fixes eqType at 0 and filters on sample rate; the next overload takes eqType
     * instead.
     */
    @Query("SELECT * FROM eq_index_data where address=:address and sampleRate=:sampleRate and eqType=0 and eqGlobalIndex=:index")
    fun getEqIndex(address: String, index: Int, sampleRate: Byte): EqIndexEntity?

    @Query("SELECT * FROM eq_index_data where address=:address and eqType=:eqType and eqGlobalIndex=:index")
    fun getEqIndex(address: String, eqType: Int, index: Int): EqIndexEntity?

    @Query("SELECT * FROM eq_index_data where address=:address and eqType=:eqType and eqMode=:eqMode")
    fun getEqIndexs(address: String, eqType: Int, eqMode: Int): List<EqIndexEntity>

    @Query("SELECT * FROM eq_index_data where address=:address and eqType=:eqType and eqMode=:eqMode and eqGlobalIndex=:index")
    fun getEqIndex(address: String, eqType: Int, eqMode: Int, index: Int): EqIndexEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(eqIndex: EqIndexEntity)

    /**
     * Finds the row by address; if no row exists, nothing is inserted.
     */
    @Update
    fun update(eqIndex: EqIndexEntity)

    @Query("DELETE FROM eq_index_data where address=:address")
    fun deleteByAddress(address: String)

    @Query("DELETE FROM eq_index_data")
    fun deleteAll()
}
