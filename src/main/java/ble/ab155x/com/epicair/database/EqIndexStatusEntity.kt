/*
 * Defines the Room table row holding per-device equalizer status: speaker and mic entry counts,
 * index maps and current indexes, the sample-rate flag and sync value.
 */
package ble.ab155x.com.epicair.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by address alone, so the table holds at most one status row per address.
 */
@Entity(tableName = AudioConnectConstant.EQ_INDEX_STATUS_TABLE)
data class EqIndexStatusEntity (
       @PrimaryKey
       var address:String,
       var eqState:Byte,
       var supportedSampleRate:Int,
       var spkEqSaveNumber:Int,
       var eqEntryNumber:Int,
       var spkNormalIndexMap:Int,
       var eqEntryIndex:Int,
       var gamingModeEqEntryNumber:Int,
       var spkGamingIndexMap:Int,
       var gamingModeEqEntryIndex:Int,
       var spkAncEqEntryNumber:Int,
       var spkAncIndexMap:Int,
       var spkAncEqEntryIndex:Int,
       var micEqSaveNumber:Int,
       var micAptModeEqEntryNumber:Int,
       var micAptIndexMap:Int,
       var micAptModeEqEntryIndex:Int,
       var syncData:Int
)
