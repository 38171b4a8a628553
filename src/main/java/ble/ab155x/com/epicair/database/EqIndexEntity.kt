/*
 * Holds one eq_index_data row per device address, since address alone is the primary key.
 * Alongside index, mode and sample-rate settings, it stores default, customised and right-side
 * customised EQ data as strings.
 */
package ble.ab155x.com.epicair.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "eq_index_data")
data class EqIndexEntity(
    @PrimaryKey
    var address: String,
    var eqBud: Int,
    var eqType: Int,
    var eqMode: Int,
    var eqGlobalIndex: Int,
    var eqModeIndex: Int,
    var indexShareEnabled: Boolean,
    var socSaveEnabled: Boolean,
    var nickName: String,
    var sampleRate: Byte,
    var defaultEqData: String,
    var defaultAudioEq: String,
    var customizeEqData: String,
    var customizeAudioEq: String,
    var rightCustomizeEqData: String,
    var rightCustomizeAudioEq: String
)
