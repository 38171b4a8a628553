/*
 * Keeps a per-device database copy of a headset's equalizer layout and presets in step with what
 * the device reports, and asks the device to switch presets. Every capability getter reads the
 * device info held by the BeeProManager singleton and returns false when there is none. saveEqInfo
 * stores the reported layout in one status row per device address. saveEqIndex or saveEqIndexV20
 * store each preset as an EqIndexEntity row keyed by address, type, mode and index. Readers such
 * as spkEqIndexWrapper and getActiveSpkEqIndexEntity return null until a status row exists for the
 * current device; saveEqInfo, updateEqSyncData or updateEqEntryIndex create that row.
 */
package ble.ab155x.com.epicair.syncmanager.sync

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.text.TextUtils
import android.util.Log

import ble.ab155x.com.epicair.database.EqIndexDao
import ble.ab155x.com.epicair.database.EqIndexEntity
import ble.ab155x.com.epicair.database.EqIndexStatusDao
import ble.ab155x.com.epicair.database.EqIndexStatusEntity
import ble.ab155x.com.epicair.database.EqRoomDatabase
import ble.ab155x.com.epicair.syncmanager.support.EqIndexWrapper
import ble.ab155x.com.epicair.util.ParcelUtils

import com.realsil.sdk.bbpro.BeeProManager
import com.realsil.sdk.bbpro.equalizer.AudioEq
import com.realsil.sdk.bbpro.equalizer.EqEntryIndex
import com.realsil.sdk.bbpro.equalizer.EqIndex
import com.realsil.sdk.bbpro.equalizer.EqInfo
import com.realsil.sdk.bbpro.equalizer.EqModelClient
import com.realsil.sdk.bbpro.equalizer.SetEqEntryIndexReq
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.core.utility.DataConverter

import java.util.Arrays

/**
 * Only the application context is kept from the argument, so an instance does not hold on to the
 * Activity or Service that created it.
 */
open class EqSyncManager(context: Context) : BaseSyncManager() {
    /**
     * Holds the preset rows; it is assigned in init, which is why it is non-null without an
     * initializer.
     */
    var mEqIndexDao: EqIndexDao
    /**
     * Holds one status row per device address; every access goes through ?., so a null DAO behaves
     * like a missing row.
     */
    var mEqIndexStatusDao: EqIndexStatusDao? = null
    /**
     * Overwritten each time the eqModelClient getter runs; nothing else in this class reads it.
     */
    var mEqModelClient: EqModelClient? = null
    @JvmField
    var upSyncEnabled = true

    fun setUpSyncEnabled(enabled: Boolean) {
        upSyncEnabled = enabled
    }

    override fun dumpDeviceInfo() {
        ZLogger.v(beeProManager.deviceInfo.toString())
    }

    /**
     * Order matters: mContext must be set before beeProManager is read, because that getter passes
     * mContext to BeeProManager.getInstance. The bare beeProManager and eqModelClient expressions
     * are evaluated only for their getters' side effect of caching the manager and the client.
     */
    init {
        mContext = context.applicationContext
        beeProManager
        mEqIndexDao = EqRoomDatabase.getDatabase(mContext).eqIndexDao()
        mEqIndexStatusDao = EqRoomDatabase.getDatabase(mContext).eqIndexStatusDao()
        eqModelClient
    }

    /**
     * Fetches the singleton on first read and then returns the cached instance from
     * mBeeProManager.
     */
    val beeProManager: BeeProManager
        get() {
            if (mBeeProManager == null) {
                mBeeProManager = BeeProManager.getInstance(mContext)
            }
            return mBeeProManager
        }

    /**
     * Unlike beeProManager, this asks the manager for the client on every read and overwrites the
     * cached field, so a client replaced inside the manager is picked up.
     */
    val eqModelClient: EqModelClient?
        get() {
            mEqModelClient = beeProManager.eqModelClient
            return mEqModelClient
        }

    val isGamingModeSupported: Boolean
        get() {
            val deviceInfo = beeProManager.deviceInfo ?: return false
            return deviceInfo.isGamingModeSupported
        }

    val isGamingModeEnabled: Boolean
        get() {
            val deviceInfo = beeProManager.deviceInfo ?: return false
            return deviceInfo.isGamingModeEnabled
        }

    /**
     * True only when the device supports gaming mode, supports EQ in that mode and has gaming mode
     * switched on; the next getter is the same test without the switched-on check.
     */
    val isGamingModeEqEnabled: Boolean
        get() {
            val deviceInfo = beeProManager.deviceInfo ?: return false
            return deviceInfo.isGamingModeEqSupported && deviceInfo.isGamingModeSupported && deviceInfo.isGamingModeEnabled
        }
    val isGamingModeEqSupported: Boolean
        get() {
            val deviceInfo = beeProManager.deviceInfo ?: return false
            return deviceInfo.isGamingModeEqSupported && deviceInfo.isGamingModeSupported
        }
    val isAptSupported: Boolean
        get() {
            val deviceInfo = beeProManager.deviceInfo ?: return false
            return deviceInfo.isAptSupported
        }

    val isAptEnabled: Boolean
        get() {
            val deviceInfo = beeProManager.deviceInfo ?: return false
            return deviceInfo.isAptEnabled
        }

    val isAptEqSupported: Boolean
        get() {
            val deviceInfo = beeProManager.deviceInfo ?: return false
            return deviceInfo.isAptEqSupported
        }

    val isAncEnabled: Boolean
        get() {
            val deviceInfo = beeProManager.deviceInfo ?: return false
            return deviceInfo.isAncEnabled
        }

    /**
     * Backed by the device's isAncEqConfigureSupported flag, which gates every ANC EQ branch
     * below.
     */
    val isAncEqSupported: Boolean
        get() {
            val deviceInfo = beeProManager.deviceInfo ?: return false
            return deviceInfo.isAncEqConfigureSupported
        }

    val isEqPersistenceSupported: Boolean
        get() {
            val deviceInfo = beeProManager.deviceInfo ?: return false
            return deviceInfo.isEqPersistenceSupported
        }

    val isAptEqBudSettingsSupported: Boolean
        get() {
            val deviceInfo = beeProManager.deviceInfo ?: return false
            return deviceInfo.isAptEqBudSettingsSupported
        }

    // EQ modes: 0 = normal, 1 = gaming, 2 = ANC
    val activeSpkEqMode: Int
        get() {
            // Gaming mode wins over ANC: when both apply, mode 1 is returned.
            if (isGamingModeEqSupported && isGamingModeEnabled) {
                return 1
            } else if (isAncEqSupported && isAncEnabled) {
                // With ANC on, mode 2 is used only if the stored ANC entry count is nonzero; a
                // count of 0 gives mode 0 and a count of 3 gives mode 2. getEqEntryNumber also
                // returns 0 when there is no device or status row, which likewise leads to mode 0.
                val eqEntryNumber = getEqEntryNumber(0, 2)
                ZLogger.d("eqEntryNumber = $eqEntryNumber")
                return if (eqEntryNumber == 0) {
                    0
                } else {
                    2
                }
            }
            return 0
        }

    /**
     * Builds the speaker preset wrapper for the current device, trying gaming, then ANC, then
     * normal. A preferred mode with no stored rows falls through to the next one. Returns null
     * when there is no current device or status row.
     */
    val spkEqIndexWrapper: EqIndexWrapper?
        get() {
            val curDevice = beeProManager.curDevice ?: return null
            val eqIndexStatusEntity = mEqIndexStatusDao?.getEqIndex(curDevice.address) ?: return null
            ZLogger.v(eqIndexStatusEntity.toString())
            // The same enabled flag from the status row applies to whichever mode is chosen.
            val enabled = eqIndexStatusEntity.eqState.toInt() == 1
            var eqIndexs: List<EqIndexEntity>
            if (isGamingModeEqSupported && isGamingModeEnabled) {
                eqIndexs = mEqIndexDao.getEqIndexs(
                    curDevice.address, 0,
                    1
                )
                if (eqIndexs != null && !eqIndexs.isEmpty()) {
                    return EqIndexWrapper(
                        curDevice.address, 0,
                        1, enabled,
                        eqIndexStatusEntity.gamingModeEqEntryNumber,
                        eqIndexStatusEntity.gamingModeEqEntryIndex,
                        eqIndexs, eqIndexStatusEntity.supportedSampleRate
                    )
                }
            }
            if (isAncEqSupported && isAncEnabled) {
                eqIndexs = mEqIndexDao.getEqIndexs(
                    curDevice.address, 0,
                    2
                )
                if (eqIndexs != null && !eqIndexs.isEmpty()) {
                    return EqIndexWrapper(
                        curDevice.address, 0,
                        2, enabled,
                        eqIndexStatusEntity.spkAncEqEntryNumber,
                        eqIndexStatusEntity.spkAncEqEntryIndex,
                        eqIndexs, eqIndexStatusEntity.supportedSampleRate
                    )
                }
            }
            // The normal-mode wrapper is returned even when this list is empty, so callers may
            // receive a wrapper with no entries.
            eqIndexs = mEqIndexDao.getEqIndexs(
                curDevice.address, 0,
                0
            )
            return EqIndexWrapper(
                curDevice.address, 0,
                0, enabled,
                eqIndexStatusEntity.eqEntryNumber,
                eqIndexStatusEntity.eqEntryIndex,
                eqIndexs, eqIndexStatusEntity.supportedSampleRate
            )
        }
    /**
     * The mode is resolved first; a gaming or ANC mode picked by activeSpkEqMode is looked up even
     * if no row for it is stored, in which case the result is null.
     */
    val activeSpkEqIndexEntity: EqIndexEntity?
        get() = getActiveSpkEqIndexEntity(activeSpkEqMode)

    /**
     * Finds the speaker row (type 0) whose index equals the active index that the status row
     * records for the given mode; unknown modes use the normal-mode index. Returns null when the
     * device, the status row or the matching row is absent.
     */
    fun getActiveSpkEqIndexEntity(eqMode: Int): EqIndexEntity? {
        val curDevice = beeProManager.curDevice ?: return null
        val eqIndexStatusEntity = mEqIndexStatusDao?.getEqIndex(curDevice.address) ?: return null
        Log.d("eqtest", "getActiveSpkEqIndexEntity")
        val eqIndex: EqIndexEntity?
        when (eqMode) {
            0 -> {
                Log.d("eqtest", "NORMAL_MODE_EQ")
                eqIndex = mEqIndexDao.getEqIndex(
                    curDevice.address, 0,
                    0, eqIndexStatusEntity.eqEntryIndex
                )
            }

            2 -> {
                Log.d("eqtest", "ANC_MODE_EQ")
                eqIndex = mEqIndexDao.getEqIndex(
                    curDevice.address, 0,
                    2, eqIndexStatusEntity.spkAncEqEntryIndex
                )
            }

            1 -> {
                Log.d("eqtest", "GAMING_MODE_EQ")
                eqIndex = mEqIndexDao.getEqIndex(
                    curDevice.address, 0,
                    1, eqIndexStatusEntity.gamingModeEqEntryIndex
                )
            }

            else -> {
                Log.d("eqtest", "NORMAL_MODE_EQ")
                eqIndex = mEqIndexDao.getEqIndex(
                    curDevice.address, 0,
                    0, eqIndexStatusEntity.eqEntryIndex
                )
            }
        }
        return eqIndex
    }

    /**
     * Reports whether the left or shared customization differs from the device default. Presets
     * with socSaveEnabled set, and rows with no customized data, never count as changed. The test
     * compares the hex-encoded AudioEq strings, not the raw EQ data.
     */
    fun isEqIndexEntityChanged(eqIndex: EqIndexEntity): Boolean {
        if (eqIndex.socSaveEnabled) return false
        if (TextUtils.isEmpty(eqIndex.customizeEqData)) return false
        return if (eqIndex.customizeAudioEq == eqIndex.defaultAudioEq) false else true
    }

    // bud: 0 = left, otherwise right
    fun isEqIndexEntityChanged(eqIndex: EqIndexEntity, bud: Int): Boolean {
        // Unlike the one-argument overload, socSaveEnabled is not consulted here. Both buds are
        // compared against the same defaultAudioEq.
        if (bud == 0) {
            if (TextUtils.isEmpty(eqIndex.customizeEqData)) return false
            if (eqIndex.customizeAudioEq == eqIndex.defaultAudioEq) return false
        } else {
            if (TextUtils.isEmpty(eqIndex.rightCustomizeEqData)) return false
            if (eqIndex.rightCustomizeAudioEq == eqIndex.defaultAudioEq) return false
        }
        return true
    }

    /**
     * Stores a preset read from the device for the current device; it does nothing when the preset
     * or the device is null. A new row starts with its default, left and right values all equal to
     * the device data. An existing row is rewritten only when the device default changed, which
     * also replaces both buds' customizations. Exceptions are logged and swallowed.
     */
    fun saveEqIndex(eqIndex: EqIndex?) {
        if (eqIndex == null) return
        val curDevice = beeProManager.curDevice ?: return
        try {
            var eqIndexEntity: EqIndexEntity? = null
            // Presets are stored and compared as hex strings of the raw EQ bytes and of the
            // parcelled AudioEq.
            val eqData = DataConverter.bytes2Hex(eqIndex.eqData)
            eqIndexEntity = mEqIndexDao.getEqIndex(
                curDevice.address, eqIndex.eqType, eqIndex.mode,
                eqIndex.index
            )
            // The name depends on type and mode; any combination not listed, such as type 1 with
            // mode 2, keeps "Normal EQ".
            var nickName = "Normal EQ"
            if (eqIndex.eqType == 0) {
                if (eqIndex.mode == 0) {
                    nickName = "Normal EQ"
                } else if (eqIndex.mode == 1) {
                    nickName = "Gaming EQ"
                } else if (eqIndex.mode == 2) {
                    nickName = "Anc EQ"
                }
            } else if (eqIndex.eqType == 1) {
                if (eqIndex.mode == 0) {
                    nickName = "Apt EQ"
                }
            }
            if (eqIndexEntity == null) {
                // Indexes are zero-based, so mode 1 index 2 is named "Gaming EQ 3".
                nickName += " " + (eqIndex.index + 1)
                // The per-mode index is passed in both index positions and both flags are false,
                // whereas saveEqIndexV20 derives these from the index map and save count.
                eqIndexEntity = EqIndexEntity(
                    curDevice.address,
                    eqIndex.eqBud,
                    eqIndex.eqType,
                    eqIndex.mode,
                    eqIndex.index,
                    eqIndex.index,
                    false,
                    false,
                    nickName,
                    eqIndex.sampleRate,
                    eqData,
                    DataConverter.bytes2Hex(ParcelUtils.toBytes(eqIndex.audioEq)),
                    eqData,
                    DataConverter.bytes2Hex(ParcelUtils.toBytes(eqIndex.audioEq)),
                    eqData,
                    DataConverter.bytes2Hex(ParcelUtils.toBytes(eqIndex.audioEq))
                )
                mEqIndexDao.insert(eqIndexEntity)
            } else {
                // An unchanged default causes no write, so the user's customizations survive a
                // repeated read of the same preset.
                if (eqIndexEntity.defaultEqData != eqData
                    || eqIndexEntity.defaultAudioEq != DataConverter.bytes2Hex(
                        ParcelUtils.toBytes(
                            eqIndex.audioEq
                        )
                    )
                ) {
                    eqIndexEntity.defaultEqData = eqData
                    eqIndexEntity.defaultAudioEq =
                        DataConverter.bytes2Hex(ParcelUtils.toBytes(eqIndex.audioEq))
                    eqIndexEntity.customizeEqData = eqData
                    eqIndexEntity.customizeAudioEq =
                        DataConverter.bytes2Hex(ParcelUtils.toBytes(eqIndex.audioEq))
                    eqIndexEntity.rightCustomizeEqData = eqData
                    eqIndexEntity.rightCustomizeAudioEq =
                        DataConverter.bytes2Hex(ParcelUtils.toBytes(eqIndex.audioEq))
                    mEqIndexDao.update(eqIndexEntity)
                }
            }
            ZLogger.v("save eqIndexEntity: $eqIndexEntity")
        } catch (e: Exception) {
            ZLogger.w(e.toString())
        }
    }

    /**
     * Variant of saveEqIndex for devices that report index maps and save counts. It converts the
     * per-mode index into a bit position in the map, takes the name from the device, and merges
     * per-bud data for positions below the save count. Writes go through updateEqIndexEntity, so
     * rows with sharing enabled are copied to other modes. Without a status row for the current
     * device nothing is stored.
     */
    fun saveEqIndexV20(eqIndex: EqIndex?) {
        if (eqIndex == null) return
        val curDevice = beeProManager.curDevice ?: return
        val eqIndexStatusEntity = mEqIndexStatusDao?.getEqIndex(curDevice.address) ?: return
        var eqSaveNum = 0
        var index = -1
        var index_map = 0
        // Speaker presets use their mode's map and the speaker save count. Any non-zero type uses
        // the mic APT map and the mic save count, whatever the mode.
        if (eqIndex.eqType == 0) {
            eqSaveNum = eqIndexStatusEntity.spkEqSaveNumber
            index_map = eqIndexStatusEntity.spkNormalIndexMap
            if (eqIndex.mode == 1) {
                index_map = eqIndexStatusEntity.spkGamingIndexMap
            } else if (eqIndex.mode == 2) {
                index_map = eqIndexStatusEntity.spkAncIndexMap
            }
        } else {
            eqSaveNum = eqIndexStatusEntity.micEqSaveNumber
            index_map = eqIndexStatusEntity.micAptIndexMap
        }
        // bit position of the eqIndex.index-th set bit in the index map, 15 if there is none
        var count = 0
        // For map 0b1011 and index 2, bit 0 raises the count to 1 and bit 1 raises it to 2, bit 2
        // is clear, and bit 3 matches, so the position is 3.
        for (i in 0..15) {
            index = i
            if ((index_map shr i) and 1 == 1) {
                if (count == eqIndex.index) {
                    break
                }
                count++
            }
        }
        try {
            var eqIndexEntity: EqIndexEntity? = null
            val eqData = DataConverter.bytes2Hex(eqIndex.eqData)
            eqIndexEntity = mEqIndexDao.getEqIndex(
                curDevice.address, eqIndex.eqType, eqIndex.mode,
                eqIndex.index
            )
            // The bit position and the per-mode index are both passed, the first flag is true, and
            // the second is true only when the position is below the save count. For example,
            // position 3 with a save count of 4 sets it, and position 4 does not.
            if (eqIndexEntity == null) {
                eqIndexEntity = EqIndexEntity(
                    curDevice.address,
                    eqIndex.eqBud,
                    eqIndex.eqType,
                    eqIndex.mode,
                    index,
                    eqIndex.index,
                    true,
                    index < eqSaveNum,
                    eqIndex.nickName,
                    eqIndex.sampleRate,
                    eqData,
                    DataConverter.bytes2Hex(ParcelUtils.toBytes(eqIndex.audioEq)),
                    eqData,
                    DataConverter.bytes2Hex(ParcelUtils.toBytes(eqIndex.audioEq)),
                    eqData,
                    DataConverter.bytes2Hex(ParcelUtils.toBytes(eqIndex.audioEq))
                )
                mEqIndexDao.insert(eqIndexEntity)
            } else {
                // Below the save count, each report overwrites the customization of the bud it
                // names, or of both when eqBud is 2.
                if (index < eqSaveNum) {
                    // eqBud: 0 = left, 1 = right, 2 = both
                    if (eqIndex.eqBud == 2) {
                        eqIndexEntity.defaultEqData = eqData
                        eqIndexEntity.defaultAudioEq =
                            DataConverter.bytes2Hex(ParcelUtils.toBytes(eqIndex.audioEq))
                        eqIndexEntity.customizeEqData = eqData
                        eqIndexEntity.customizeAudioEq =
                            DataConverter.bytes2Hex(ParcelUtils.toBytes(eqIndex.audioEq))
                        eqIndexEntity.rightCustomizeEqData = eqData
                        eqIndexEntity.rightCustomizeAudioEq =
                            DataConverter.bytes2Hex(ParcelUtils.toBytes(eqIndex.audioEq))
                    } else if (eqIndex.eqBud == 0) {
                        // A one-bud report fills the default only when none is stored yet, so a
                        // later report for the other bud does not replace it.
                        if (TextUtils.isEmpty(eqIndexEntity.defaultEqData)) {
                            eqIndexEntity.defaultEqData = eqData
                            eqIndexEntity.defaultAudioEq =
                                DataConverter.bytes2Hex(ParcelUtils.toBytes(eqIndex.audioEq))
                        }
                        eqIndexEntity.customizeEqData = eqData
                        eqIndexEntity.customizeAudioEq =
                            DataConverter.bytes2Hex(ParcelUtils.toBytes(eqIndex.audioEq))
                    } else if (eqIndex.eqBud == 1) {
                        if (TextUtils.isEmpty(eqIndexEntity.defaultEqData)) {
                            eqIndexEntity.defaultEqData = eqData
                            eqIndexEntity.defaultAudioEq =
                                DataConverter.bytes2Hex(ParcelUtils.toBytes(eqIndex.audioEq))
                        }
                        eqIndexEntity.rightCustomizeEqData = eqData
                        eqIndexEntity.rightCustomizeAudioEq =
                            DataConverter.bytes2Hex(ParcelUtils.toBytes(eqIndex.audioEq))
                    }
                    // This runs even when the new data equals the stored data.
                    updateEqIndexEntity(eqIndexEntity)
                } else {
                    // Past the save count this behaves like saveEqIndex: a changed default resets
                    // both buds' customizations, and an unchanged default causes no write.
                    if (eqIndexEntity.defaultEqData != eqData
                        || eqIndexEntity.defaultAudioEq != DataConverter.bytes2Hex(
                            ParcelUtils.toBytes(
                                eqIndex.audioEq
                            )
                        )
                    ) {
                        eqIndexEntity.defaultEqData = eqData
                        eqIndexEntity.defaultAudioEq =
                            DataConverter.bytes2Hex(ParcelUtils.toBytes(eqIndex.audioEq))
                        eqIndexEntity.customizeEqData = eqData
                        eqIndexEntity.customizeAudioEq =
                            DataConverter.bytes2Hex(ParcelUtils.toBytes(eqIndex.audioEq))
                        eqIndexEntity.rightCustomizeEqData = eqData
                        eqIndexEntity.rightCustomizeAudioEq =
                            DataConverter.bytes2Hex(ParcelUtils.toBytes(eqIndex.audioEq))
                        updateEqIndexEntity(eqIndexEntity)
                    }
                }
            }
            ZLogger.v("save eqIndexEntity: $eqIndexEntity")
        } catch (e: Exception) {
            ZLogger.w(e.toString())
        }
    }

    /**
     * Asks the SDK to turn an AudioEq's global gain, stage count, frequencies, Q values and biquad
     * types, together with the given gains, into EQ bytes. It returns the first result's data. The
     * result is null when audioEq is null, no result comes back or anything throws; a null client
     * makes the !! throw, and the catch turns that into a null result.
     */
    fun calculateEq(audioEq: AudioEq?, gains: DoubleArray?): ByteArray? {
        var eqData: ByteArray? = null
        if (audioEq == null) {
            ZLogger.d("audioEq == null")
            return eqData
        }
        try {
            ZLogger.v(
                """
    gains: ${Arrays.toString(gains)}
    freq: ${Arrays.toString(audioEq.freq)}
    q: ${Arrays.toString(audioEq.q)}
    """.trimIndent()
            )
            val eqModelClient = eqModelClient!!
            val eqWrappers = eqModelClient.calculateEqWrapper(
                audioEq.globalGain, audioEq.stageNum, gains, audioEq.freq, audioEq.q,
                audioEq.biquadType
            )
            if (eqWrappers != null && eqWrappers.size > 0) {
                eqData = eqWrappers[0].eqData
            }
        } catch (e: Exception) {
            ZLogger.w(e.toString())
        }
        return eqData
    }

    /**
     * Tests one bit of the stored sample-rate mask: for mask 0b0110, bit number 2 gives true and
     * bit number 0 gives false. Without a device or status row the result is false.
     */
    fun isSampleRateSupported(sampleRateBitNumber: Int): Boolean {
        val curDevice = beeProManager.curDevice ?: return false
        val eqIndexStatusEntity = mEqIndexStatusDao?.getEqIndex(curDevice.address) ?: return false
        return if (eqIndexStatusEntity.supportedSampleRate shr sampleRateBitNumber and 0x01 == 1) {
            true
        } else false
    }

    fun getEqIndexStatusEntity(): EqIndexStatusEntity? {
        val curDevice = beeProManager.curDevice ?: return null
        return mEqIndexStatusDao?.getEqIndex(curDevice.address)
    }

    /**
     * Returns the stored entry count for a type and mode, or 0 without a device or status row. For
     * type 0, modes other than 1 and 2 use the normal count; for any other type the mode is
     * ignored.
     */
    fun getEqEntryNumber(eqType: Int, mode: Int): Int {
        val curDevice = beeProManager.curDevice ?: return 0
        val eqIndexStatusEntity = mEqIndexStatusDao?.getEqIndex(curDevice.address) ?: return 0
        var eqEntryNumber = 0
        // eqType: 0 = speaker, otherwise mic
        eqEntryNumber = when (eqType) {
            0 -> when (mode) {
                1 -> eqIndexStatusEntity.gamingModeEqEntryNumber
                2 -> eqIndexStatusEntity.spkAncEqEntryNumber
                else -> eqIndexStatusEntity.eqEntryNumber
            }

            else -> eqIndexStatusEntity.micAptModeEqEntryNumber
        }
        return eqEntryNumber
    }

    fun getEqIndexEntity(eqType: Int, mode: Int, index: Int): EqIndexEntity? {
        val curDevice = beeProManager.curDevice ?: return null
        return mEqIndexDao.getEqIndex(curDevice.address, eqType, mode, index)
    }

    /**
     * Changes are copied to other modes only when the entity itself has indexShareEnabled set.
     */
    fun updateEqIndexEntity(entity: EqIndexEntity) {
        updateEqIndexEntity(entity, entity.indexShareEnabled)
    }

    /**
     * Writes the entity, then, if asked, copies its six default and customized fields to every row
     * with the same address, type and global index in a different mode. For example, a preset at
     * global index 3 that appears in both normal and gaming mode stays identical in both.
     */
    fun updateEqIndexEntity(entity: EqIndexEntity, updateSharedIndex: Boolean) {
        mEqIndexDao.update(entity)
        ZLogger.v("update index: $entity")
        if (updateSharedIndex) {
            val culIndexs = mEqIndexDao.getGlobalEqIndex(
                entity.address, entity.eqType,
                entity.eqGlobalIndex
            )
            if (culIndexs != null && !culIndexs.isEmpty()) {
                for (eqIndexEntity in culIndexs) {
                    // Matching on mode skips the entity itself as well as any other row of its
                    // mode.
                    if (eqIndexEntity.eqMode == entity.eqMode) continue
                    eqIndexEntity.defaultEqData = entity.defaultEqData
                    eqIndexEntity.defaultAudioEq = entity.defaultAudioEq
                    eqIndexEntity.customizeEqData = entity.customizeEqData
                    eqIndexEntity.customizeAudioEq = entity.customizeAudioEq
                    eqIndexEntity.rightCustomizeEqData = entity.rightCustomizeEqData
                    eqIndexEntity.rightCustomizeAudioEq = entity.rightCustomizeAudioEq
                    mEqIndexDao.update(eqIndexEntity)
                    ZLogger.v("update shared index: $eqIndexEntity")
                }
            }
        }
    }

    /**
     * Stores the device's EQ layout for the current device. With no status row, one is inserted
     * from eqInfo. Otherwise any change in a save count, entry count or index map deletes every
     * preset row for the address before the new counts and maps are copied. The update path never
     * touches syncData, so a value stored by updateEqSyncData survives.
     */
    fun saveEqInfo(eqInfo: EqInfo) {
        val curDevice = beeProManager.curDevice ?: return
        var entity = mEqIndexStatusDao?.getEqIndex(curDevice.address)
        ZLogger.v(VDBG, eqInfo.toString() + "")
        if (entity == null) {
            entity = EqIndexStatusEntity(
                curDevice.address,
                1,
                eqInfo.supportedSampleRate,
                eqInfo.spkEqSaveNum,
                eqInfo.normalModeEntryNumber,
                eqInfo.spkNormalIndexMap,
                eqInfo.normalModeActiveIndex,
                eqInfo.gamingModeEntryNumber,
                eqInfo.spkGamingIndexMap,
                eqInfo.gamingModeActiveIndex,
                eqInfo.spkAncEqEntryNumber,
                eqInfo.spkAncIndexMap,
                eqInfo.spkAncEqActiveIndex,
                eqInfo.micEqSaveNum,
                eqInfo.micAptEqEntryNumber,
                eqInfo.micAptIndexMap,
                eqInfo.micAptEqActiveIndex,
                0
            )
            mEqIndexStatusDao?.insert(entity)
        } else {
            ZLogger.v(entity.toString())
            if (entity.spkEqSaveNumber != eqInfo.spkEqSaveNum
                || entity.eqEntryNumber != eqInfo.normalModeEntryNumber
                || entity.spkNormalIndexMap != eqInfo.spkNormalIndexMap
                || entity.gamingModeEqEntryNumber != eqInfo.gamingModeEntryNumber
                || entity.spkGamingIndexMap != eqInfo.spkGamingIndexMap
                || entity.spkAncEqEntryNumber != eqInfo.spkAncEqEntryNumber
                || entity.spkAncIndexMap != eqInfo.spkAncIndexMap
                || entity.micEqSaveNumber != eqInfo.micEqSaveNum
                || entity.micAptModeEqEntryNumber != eqInfo.micAptEqEntryNumber
                || entity.micAptIndexMap != eqInfo.micAptIndexMap
            ) {
                ZLogger.v("eq configure changed, clean eq params")
                // Stored rows carry bit positions and indexes derived from the old maps, which
                // would no longer match the new layout; the presets are stored again as the device
                // reports them.
                mEqIndexDao.deleteByAddress(curDevice.address)
                entity.spkEqSaveNumber = eqInfo.spkEqSaveNum
                entity.eqEntryNumber = eqInfo.normalModeEntryNumber
                entity.spkNormalIndexMap = eqInfo.spkNormalIndexMap
                entity.gamingModeEqEntryNumber = eqInfo.gamingModeEntryNumber
                entity.spkGamingIndexMap = eqInfo.spkGamingIndexMap
                entity.spkAncEqEntryNumber = eqInfo.spkAncEqEntryNumber
                entity.spkAncIndexMap = eqInfo.spkAncIndexMap
                entity.micEqSaveNumber = eqInfo.micEqSaveNum
                entity.micAptModeEqEntryNumber = eqInfo.micAptEqEntryNumber
                entity.micAptIndexMap = eqInfo.micAptIndexMap
            }
            // The sample rate mask and the active indexes are refreshed on every call, whether or
            // not the layout changed.
            entity.supportedSampleRate = eqInfo.supportedSampleRate
            entity.eqEntryIndex = eqInfo.normalModeActiveIndex
            entity.gamingModeEqEntryIndex = eqInfo.gamingModeActiveIndex
            entity.spkAncEqEntryIndex = eqInfo.spkAncEqActiveIndex
            entity.micAptModeEqEntryIndex = eqInfo.micAptEqActiveIndex
            mEqIndexStatusDao?.update(entity)
        }
    }

    /**
     * Stores a sync value for the given device rather than the current one; the current device is
     * only logged. A missing status row is created with zero counts and maps, a normal active
     * index of 0, and gaming, ANC and APT active indexes of -1. A later saveEqInfo updates the
     * counts, maps and active indexes and keeps syncData.
     */
    @SuppressLint("DefaultLocale")
    fun updateEqSyncData(syncData: Int, device: BluetoothDevice) {
        ZLogger.v("updateEqSyncData:device = " + beeProManager.curDevice)
        var entity = mEqIndexStatusDao?.getEqIndex(device.address)
        if (entity == null) {
            ZLogger.v("updateEqSyncData:entity == null")
            entity = EqIndexStatusEntity(
                device.address,
                1,
                8,
                0,
                0,
                0,
                0,
                0,
                0,
                -1,
                0,
                0,
                -1,
                0,
                0,
                0,
                -1,
                syncData
            )
            mEqIndexStatusDao?.insert(entity)
        } else {
            ZLogger.v("updateEqSyncData:entity != null")
            entity.syncData = syncData
            mEqIndexStatusDao?.update(entity)
        }
        // %04X prints the value in hex, padded to at least four digits.
        ZLogger.v(String.format("updateEqSyncData: 0x%04X", syncData))
    }

    fun updateEqEntryIndex(eqEntryIndex: EqEntryIndex) {
        updateEqEntryIndex(eqEntryIndex.eqType, eqEntryIndex.eqMode, eqEntryIndex.index)
    }

    /**
     * Records which preset is active for a type and mode on the current device. Without a status
     * row, one is inserted in which only the matching active index is set and the rest are -1;
     * type 0, mode 1, index 2 gives a gaming index of 2 and -1 for normal, ANC and APT. Types
     * other than 0 and 1, and speaker modes other than 0 to 2, change no index.
     */
    fun updateEqEntryIndex(eqType: Int, eqMode: Int, eqIndex: Int) {
        val curDevice = beeProManager.curDevice ?: return
        var entity = mEqIndexStatusDao?.getEqIndex(curDevice.address)
        if (entity == null) {
            ZLogger.v("insertEqEntryIndex:eqType=$eqType, eqMode=$eqMode, eqIndex=$eqIndex")
            var normal_mode_index = -1
            var gaming_mode_index = -1
            var anc_mode_index = -1
            var apt_mode_index = -1
            when (eqType) {
                0 -> when (eqMode) {
                    0 -> {
                        normal_mode_index = eqIndex
                    }

                    1 -> {
                        gaming_mode_index = eqIndex
                    }

                    2 -> {
                        anc_mode_index = eqIndex
                    }
                }

                1 -> apt_mode_index = eqIndex
            }
            entity = EqIndexStatusEntity(
                curDevice.address,
                1,
                8,
                0,
                0,
                0,
                normal_mode_index,
                0,
                0,
                gaming_mode_index,
                0,
                0,
                anc_mode_index,
                0,
                0,
                0,
                apt_mode_index,
                0
            )
            mEqIndexStatusDao?.insert(entity)
        } else {
            ZLogger.v("updateEqEntryIndex:eqType=$eqType, eqMode=$eqMode, eqIndex=$eqIndex")
            when (eqType) {
                0 -> when (eqMode) {
                    0 -> entity.eqEntryIndex = eqIndex
                    1 -> entity.gamingModeEqEntryIndex = eqIndex
                    2 -> entity.spkAncEqEntryIndex = eqIndex
                }

                1 -> entity.micAptModeEqEntryIndex = eqIndex
            }
            mEqIndexStatusDao?.update(entity)
        }
    }

    /**
     * Sends this row's per-mode index, not its global index, and reports success when the result
     * code is 0. It uses EqModelClient.getInstance() rather than the manager's client, and it
     * leaves the stored active index unchanged; updateEqEntryIndex records that.
     */
    fun changeEqIndex(eqIndex: EqIndexEntity): Boolean {
        ZLogger.v("changeEqIndex:$eqIndex")
        val request = SetEqEntryIndexReq.Builder(
            eqIndex.eqType, eqIndex.eqMode,
            eqIndex.eqModeIndex
        ).build()
        val ret = EqModelClient.getInstance().setEqEntryIndex(request)
        return ret.code == 0
    }

    /**
     * Sends the same request, built from an EqEntryIndex's type, mode and eqIndex.
     */
    fun changeEqIndex(eqIndex: EqEntryIndex): Boolean {
        ZLogger.v("changeEqIndex:$eqIndex")
        val request = SetEqEntryIndexReq.Builder(
            eqIndex.eqType, eqIndex.eqMode,
            eqIndex.eqIndex
        ).build()
        val ret = EqModelClient.getInstance().setEqEntryIndex(request)
        return ret.code == 0
    }
}
