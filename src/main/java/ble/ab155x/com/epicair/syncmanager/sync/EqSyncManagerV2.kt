/*
 * Keeps the speaker EQ data stored on the phone in step with the connected device, building on the
 * sync machinery of SpkEqSyncManager. processSyncProcedure runs its steps in order: query basic
 * info, download per-index parameters through the V1 or V2 path chosen by
 * isEqPersistenceSupported, then optionally push the active stored entity back to the device. Each
 * request sets isNeedSyncLock, calls the client and then calls waitSyncAck. The callback calls
 * notifySyncAck only when mState names the matching step; any other report is treated as a change
 * pushed by the device. Those pushed changes save data, refresh the PEQ page given to setPeqCtrl,
 * and may push stored parameters or start a sync. One shared instance is handed out by
 * getInstance.
 */
package ble.ab155x.com.epicair.syncmanager.sync

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.text.TextUtils
import android.util.Log
import ble.ab155x.com.epicair.controlPage.PEQFunctionCtrlRTK
import ble.ab155x.com.epicair.database.EqIndexEntity
import ble.ab155x.com.epicair.util.ParcelUtils
import com.realsil.sample.audioconnect.eq.spk.SpkEqSyncManager
import com.realsil.sdk.bbpro.equalizer.AudioEq
import com.realsil.sdk.bbpro.equalizer.EqEntryIndex
import com.realsil.sdk.bbpro.equalizer.EqIndex
import com.realsil.sdk.bbpro.equalizer.EqInfo
import com.realsil.sdk.bbpro.equalizer.EqModelCallback
import com.realsil.sdk.bbpro.equalizer.EqParameterInfo
import com.realsil.sdk.bbpro.equalizer.GetEqIndexParameterReq
import com.realsil.sdk.bbpro.equalizer.SetEqIndexParameterReq
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.core.utility.DataConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor is private, so instances come only from getInstance. The init block registers
 * the callback on mEqModelClient when the base class has set one.
 */
class EqSyncManagerV2 private constructor(context: Context) : SpkEqSyncManager(context) {

    /**
     * Every use goes through a safe call, so UI refreshes are skipped until setPeqCtrl has been
     * called.
     */
    private var peq: PEQFunctionCtrlRTK ?= null
    /**
     * After the base class cleanup, the callback is unregistered and the client reference dropped,
     * so later device reports no longer reach this instance.
     */
    override fun destroy() {
        super.destroy()
        ZLogger.v("destroy eq")
        if (mEqModelClient != null) {
            mEqModelClient!!.unregisterCallback(mEqModelCallback)
            mEqModelClient = null
        }
    }


    override fun getTag(): String {
        return "EQ2"
    }

    /**
     * Routes every EQ report from the device either into the running sync (as an ack) or into
     * handling of unsolicited changes.
     */
    private val mEqModelCallback: EqModelCallback = object : EqModelCallback() {
        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
            when (state) {
                // State 260 stops a sync that has not already aborted and reports
                // STATE_DISCONNECTED. It also re-enables up sync, so the next processSyncProcedure
                // pushes the stored active entity again.
                260 -> {
                    if (!isSyncAborted) {
                        ZLogger.v("auto stop eq sync ...")
                        stopSync()
                    }
                    // notify state changed
                    notifyStateChanged(STATE_DISCONNECTED, true)
                    setUpSyncEnabled(true)
                }

                263 -> {
                    // notify state changed
                    notifyStateChanged(STATE_CONNECTED, true)
                }

                264 -> {
                    // notify state changed
                    notifyStateChanged(STATE_SYNC_COMPLETED, true)
                }
            }
        }

        override fun onAudioEqIndexParamsReport(status: Byte, eqIndex: EqIndex?) {
            super.onAudioEqIndexParamsReport(status, eqIndex)
            // Only reports with status 0 are stored. The persistence flag picks which save routine
            // is used, and exactly one of the two runs.
            if (status.toInt() == 0 && !isEqPersistenceSupported) {
                saveEqIndex(eqIndex)
            }

            if (status.toInt() == 0 && isEqPersistenceSupported) {
                saveEqIndexV20(eqIndex)
            }

            // During the index-parameter download step, a report answers the pending
            // getEqIndexParameter request. Otherwise it is a device-side change: listeners are
            // notified, and the PEQ page is refreshed from the stored entity for eqType 0, mode 0
            // at the reported index, or with null when eqIndex is null.
            if (mState == STATE_DATA_SYNC_QUERY_EQ_INDEX_PARAM) {
                notifySyncAck()
            } else {
                // notify Index params changed
                notifyDataChanged()

                var eqIndexEntity: EqIndexEntity? = null
                if (eqIndex != null) {
                    eqIndexEntity = getEqIndexEntity(0, 0, eqIndex.index)
                }
                peq?.updatePEQUI(eqIndexEntity)
            }
        }

        override fun onAudioEqBasicInfoReport(status: Byte, mode: Int, eqInfo: EqInfo) {
            super.onAudioEqBasicInfoReport(status, mode, eqInfo)
            Log.d("tomtest","onAudioEqBasicInfoReport()-saveEqInfo")
            // Basic info is saved whatever the status is. The ack is given only while the
            // basic-info query step is running.
            saveEqInfo(eqInfo)
            if (mState == STATE_DATA_SYNC_QUERY_BASIC_INFO) {
                notifySyncAck()
            }
        }

        override fun onAudioEqEntryIndexReport(
            status: Byte,
            eqEntryIndex: EqEntryIndex
        ) {
            super.onAudioEqEntryIndexReport(status, eqEntryIndex)
            // Entries that are not speaker EQ are dropped before any saving or syncing.
            if (!eqEntryIndex.isSpkEq()) {
                return
            }
            if (status.toInt() == 0) {
                Log.d("tomtest","onAudioEqEntryIndexReport()-ACK_STATUS_COMPLETE")
                updateEqEntryIndex(eqEntryIndex)
            }

            // Each report launches its own coroutine in a new scope on the IO dispatcher.
            // startSync and the parameter push therefore run off the callback thread, and two
            // reports close together are handled with no ordering between them.
            CoroutineScope(Dispatchers.IO).launch {
                // sync eq
                val eqMode = eqEntryIndex.eqMode
                val entity = getActiveSpkEqIndexEntity(eqMode)
                // When no active entity is stored yet for scenes 0, 1 and 2, the device's index is
                // adopted and up sync is turned off, so the full sync that follows only downloads.
                // For any other scene, up sync is turned on, so that sync may push stored data.
                if (entity == null) {
                    // no active eq index exist
                    Log.d("tomtest","onAudioEqEntryIndexReport()-no active EqIndex exist")
                    ZLogger.v("no active EqIndex exist")
                    if(eqEntryIndex.scene == 2||
                        eqEntryIndex.scene == 1||
                            eqEntryIndex.scene == 0){
                        changeEqIndex(eqEntryIndex)
                        // avoid auto sync changes
                        setUpSyncEnabled(false)
                    } else {
                        // enable auto sync
                        setUpSyncEnabled(true)
                    }

                    // try to start sync
                    ZLogger.v("auto sync eq data")
                    startSync()
                    return@launch
                }
                Log.d("tomtest","onAudioEqEntryIndexReport()- active EqIndex exist")
                peq?.updatePEQUI(entity)
                // For example, scene 1 arriving while idle with a stored entity that differs from
                // the device leads to a non-blocking push, then onEqEntryIndexChanged. Scene 4
                // only notifies, and scene 3 does nothing.
                when (eqEntryIndex.scene) {
                    2, 1, 0 -> {
                        // only process when idle: a running sync owns the ack handshake
                        if (isBusy) {
                            ZLogger.v(String.format("ignore state=0x%04X", mState))
                            return@launch
                        }
                        // avoid auto sync changes
                        setUpSyncEnabled(false)

                        // The push passes blockEnabled false, so this coroutine does not wait. The
                        // device response is counted as an ack only if mState is
                        // STATE_UPSYNC_EQ_INDEX_PARAMS at that moment.
                        if (isEqIndexEntityChanged(entity)) {
                            // try to sync
                            ZLogger.v("auto sync eq to soc after eq index or mode changed")
                            val result = upSyncEqIndexParams(entity, false)
                            if (!result) {
                                ZLogger.v("upSyncEqIndexParams failed")
                            }

                            (mSyncCallback as? EqSyncCallback)?.onEqEntryIndexChanged()
                        } else {
                            ZLogger.v("auto change eq index or mode changed")
                            // The stored parameters match, so only the stored active index is
                            // switched to this entity.
                            changeEqIndex(entity)
                            (mSyncCallback as? EqSyncCallback)?.onEqEntryIndexChanged()
                        }
                    }
                    4 -> {
                        (mSyncCallback as? EqSyncCallback)?.onEqEntryIndexChanged()
                    }
                    3 -> {
                        // nothing to do for this scene
                    }
                    else -> {
                        // only process when idle
                        if (isBusy) {
                            val msg = String.format("ignore state=0x%04X", mState)
                            ZLogger.v(msg)
                            return@launch
                        }
                        // avoid auto sync changes
                        setUpSyncEnabled(false)

                        // Unlike scenes 0 to 2, an unchanged entity here is not passed to
                        // changeEqIndex; listeners are only told that the entry index changed.
                        if (isEqIndexEntityChanged(entity)) {
                            // try to sync
                            ZLogger.v("auto sync eq to soc after eq index changed")
                            val result = upSyncEqIndexParams(entity, false)
                            if (!result) {
                                ZLogger.v("upSyncEqIndexParams failed")
                            }
                            (mSyncCallback as? EqSyncCallback)?.onEqEntryIndexChanged()
                        } else {
                            ZLogger.v("eq index changed, with no parameter changed")
                            (mSyncCallback as? EqSyncCallback)?.onEqEntryIndexChanged()
                        }
                    }
                }
            }
        }

        override fun onSetAudioEqIndexParamsResponse(
            status: Byte,
            eqType: Int,
            eqMode: Int,
            eqIndex: Int
        ) {
            super.onSetAudioEqIndexParamsResponse(status, eqType, eqMode, eqIndex)
            // The response completes the blocking push made by processSyncProcedure. Responses to
            // the non-blocking pushes from entry-index reports arrive in other states and give no
            // ack.
            if (mState == STATE_UPSYNC_EQ_INDEX_PARAMS) {
                notifySyncAck()
            }
        }

        override fun onGamingModeStatusChanged(enabled: Boolean) {
            super.onGamingModeStatusChanged(enabled)
            // Outside the basic-info query step, a gaming mode change re-enables up sync and tells
            // the EqSyncCallback listener. During that step it is ignored here.
            if (mState != STATE_DATA_SYNC_QUERY_BASIC_INFO) {
                setUpSyncEnabled(true)

                (mSyncCallback as? EqSyncCallback)?.onGamingModeStateChanged()
            }
        }

    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so mEqModelCallback
     * is already set here. Moving this block above that property would register null.
     */
    init {
        mEqModelClient?.registerCallback(mEqModelCallback)
    }


    /**
     * Decodes the entity's stored hex strings into the EQ bytes and an AudioEq, then sends a
     * SetEqIndexParameterReq built from the entity's type, mode index, sample rate and mode. It
     * returns true once the client accepts the request (code 0), waiting for the device ack only
     * when blockEnabled is true. A rejected request marks the sync aborted and returns false.
     */
    private fun upSyncEqIndexParams(entity: EqIndexEntity, blockEnabled: Boolean): Boolean {
        val eqData = DataConverter.hex2Bytes(entity.customizeEqData)
        if (eqData == null) {
            ZLogger.v("customizeEqData == null")
            return false
        }
        isNeedSyncLock = true
        val audioEq: AudioEq = ParcelUtils.fromBytes<AudioEq>(DataConverter.hex2Bytes(entity.customizeAudioEq))
        val req = SetEqIndexParameterReq.Builder(entity.eqType, entity.eqModeIndex, entity.sampleRate)
                .mode(entity.eqMode)
                .eqData(eqData)
                .parameterInfo(EqParameterInfo.parse(audioEq))
                .build()
        val err = eqModelClient!!.setEqIndexParameter(req)
        if (err.code == 0) {
            if (blockEnabled) {
                // wait for sync ack
                waitSyncAck()
            }
            return true
        }

        isSyncAborted = true
        ZLogger.w("setEqIndexParameter failed: " + err.message)
        return false
    }

    /**
     * Returns false when innerCheck fails or the basic-info query is rejected. The result of the
     * download step is not used, so the method still goes on to the up-sync decision after a
     * failed download.
     */
    override fun processSyncProcedure(): Boolean {
        if (!innerCheck()) return false

        notifyStateChanged(STATE_DATA_SYNC_QUERY_BASIC_INFO, true)

        // perform query eq basic info
        isNeedSyncLock = true
        var err = eqModelClient!!.queryBasicInfo(0)
        if (err.code != 0) {
            isSyncAborted = true
            ZLogger.w("queryBasicInfo failed: " + err.message)
            return false
        }
        waitSyncAck()

        Log.d("tomtest", "processSyncProcedure - queryBasicInfo")

        if (!isEqPersistenceSupported) {
            downloadEqIndexParamsV1()
        } else {
            downloadEqIndexParamsV2()
        }

        Log.d("tomtest", "processSyncProcedure - downloadEqIndexParamsV2$isEqPersistenceSupported")

        // perform up sync params
        Log.d("tomtest", "processSyncProcedure - upSyncEnabled =$upSyncEnabled")
        // The flag is cleared before the push, so each enable allows at most one up sync. Up sync
        // is skipped with success when the flag is off or no active entity exists.
        if (!upSyncEnabled) return true
        upSyncEnabled = false
        if (!innerCheck()) return false

        val entity = activeSpkEqIndexEntity
        Log.d("tomtest", "processSyncProcedure - getActiveSpkEqIndexEntity")
        if (entity == null) return true

        if (isEqIndexEntityChanged(entity)) {
            notifyStateChanged(STATE_UPSYNC_EQ_INDEX_PARAMS, true)
            // mState is set first so that onSetAudioEqIndexParamsResponse recognises the reply and
            // ends the blocking wait.
            upSyncEqIndexParams(entity, true)
        } else {
            ZLogger.v("parameter has no changes, no need to change index while sync")
        }
        return true
    }

    /**
     * Needs a current device and a stored status row for its address, and returns false without
     * querying otherwise. For each index of the active speaker mode, it requests parameters when
     * nothing is stored, when defaultEqData is empty, or when syncData is non-zero. Example: 3
     * entries, only index 1 stored, syncData 0, so indexes 0 and 2 are queried.
     */
    fun downloadEqIndexParamsV1(): Boolean {
        val device: BluetoothDevice = beeProManager.curDevice ?: return false

        val dao = mEqIndexStatusDao
        val entity = dao?.getEqIndex(device.address)
        if (entity == null) {
            // refuse to sync
            return false
        }

        val eqMode = activeSpkEqMode
        val eqEntryNumber = getEqEntryNumber(0, eqMode)
        ZLogger.v("eqMode=$eqMode, eqEntryNumber=$eqEntryNumber, syncData =${entity}.syncData")
        // A count of zero or less returns true without resetting syncData.
        if (eqEntryNumber <= 0) {
            // do nothing
            return true
        }

        notifyStateChanged(STATE_DATA_SYNC_QUERY_EQ_INDEX_PARAM, true)

        if (eqEntryNumber > 0) {
            var eqIndex = 0
            while (true) {
                val isNeedQueryParamsV1 = getEqIndexEntity(0, eqMode, eqIndex).let {
                    when {
                        //there is no eq data
                        it == null -> true
                        // cause empty string also means nothing there
                        TextUtils.isEmpty(it.defaultEqData) -> true
                        // eq data is ready, query again only when a sync is pending
                        else -> {
                            ZLogger.v("eq index has already saved, $it")
                            entity.syncData != 0
                        }
                    }
                }

                if (isNeedQueryParamsV1) {
                    // The connection is checked before every request. A failure returns false
                    // mid-loop and leaves syncData set for a later sync.
                    if (!innerCheck()) return false

                    ZLogger.d(">> getEqIndexParameter:eqType=0, eqMode=$eqMode, index=$eqIndex")
                    isNeedSyncLock = true
                    val getEqIndexParameterReq = GetEqIndexParameterReq.Builder(0, eqMode, eqIndex).build()
                    val err = eqModelClient!!.getEqIndexParameter(getEqIndexParameterReq)
                    if (err.code != 0) {
                        isSyncAborted = true
                        ZLogger.w("getEqIndexParameter failed: " + err.message)
                        return false
                    }

                    // wait for sync ack
                    waitSyncAck()
                }
                // process next one
                eqIndex++
                if (eqIndex >= eqEntryNumber) break
            }
        }

        // update sync data
        entity.syncData = 0
        mEqIndexStatusDao?.update(entity)
        return true
    }

    /**
     * Downloads parameters for each supported mode using the counts stored in the status row.
     * syncData is reset only when every mode reports completion.
     */
    fun downloadEqIndexParamsV2(): Boolean {
        val device: BluetoothDevice = beeProManager.curDevice ?: return false

        val dao = mEqIndexStatusDao
        val entity = dao?.getEqIndex(device.address)
        if (entity == null) {
            // refuse to sync
            return false
        }

        notifyStateChanged(STATE_DATA_SYNC_QUERY_EQ_INDEX_PARAM, true)

        // Gaming (mode 1) and ANC (mode 2) run before mode 0. Later modes still run after an
        // earlier one returns false, but then syncData stays set for the next sync. Comparing
        // with true skips a mode unless the flag is exactly true.
        var isComplete = true
        if (isGamingModeEqSupported == true) {
            // Here a pending sync means syncData equals exactly 1, whereas the V1 path accepts any
            // non-zero value.
            val isNeedQueryGamingModeIndex = (entity.syncData == 1)
            isComplete = downloadEqIndexParamsOfMode(
                    1,
                    entity.gamingModeEqEntryNumber,
                    entity.spkEqSaveNumber,
                    isNeedQueryGamingModeIndex
            ) && isComplete
        }
        if (isAncEqSupported== true) {
            val isNeedQueryAncIndex = (entity.syncData == 1)
            isComplete = downloadEqIndexParamsOfMode(
                    2,
                    entity.spkAncEqEntryNumber,
                    entity.spkEqSaveNumber,
                    isNeedQueryAncIndex
            ) && isComplete
        }
        val isNeedQueryIndex = (entity.syncData == 1)
        isComplete = downloadEqIndexParamsOfMode(
                0,
                entity.eqEntryNumber,
                entity.spkEqSaveNumber,
                isNeedQueryIndex
        ) && isComplete
        if (!isComplete) return false
        // update sync data
        entity.syncData = 0
        mEqIndexStatusDao?.update(entity)

        return true
    }

    /**
     * Queries each index from 0 up to eqEntryNumber - 1. Indexes below eqSaveNumber are always
     * fetched; higher ones are fetched only when missing, when their default data is empty, or
     * when isNeedQueryIndex is true. Example: 5 entries, eqSaveNumber 2, flag false, indexes 2 and
     * 3 stored and 4 missing, so 0, 1 and 4 are queried. The first rejected request returns false
     * and leaves later indexes unqueried.
     */
    fun downloadEqIndexParamsOfMode(
            eqMode: Int,
            eqEntryNumber:Int,
            eqSaveNumber:Int,
            isNeedQueryIndex:Boolean,
            ): Boolean{
        if (eqEntryNumber <= 0) {
            // do nothing
            return true
        }
        if (eqEntryNumber > 0) {
            var eqIndex = 0
            while (true) {
                // indexes below eqSaveNumber are always queried
                var isNeedQueryParams = if (eqIndex >= eqSaveNumber) {
                    getEqIndexEntity(0, eqMode, eqIndex).let {
                        when {
                            //there is no eq data
                            it == null -> true
                            // cause empty string also means nothing there
                            TextUtils.isEmpty(it.defaultEqData) -> true
                            // eq data is ready
                            else -> {
                                ZLogger.v("eq index has already saved, $it")
                                isNeedQueryIndex
                            }
                        }
                    }
                } else {
                    true
                }

                if (isNeedQueryParams) {
                    if (!innerCheck()) return false

                    ZLogger.d(">> getEqIndexParameter:eqType=0, eqMode=$eqMode, index=$eqIndex")
                    isNeedSyncLock = true
                    val getEqIndexParameterReq = GetEqIndexParameterReq.Builder(0, eqMode, eqIndex).build()
                    val err = eqModelClient!!.getEqIndexParameter(getEqIndexParameterReq)
                    if (err.code != 0) {
                        isSyncAborted = true
                        ZLogger.w("getEqIndexParameter failed: " + err.message)
                        return false
                    }

                    // wait for sync ack
                    waitSyncAck()
                }
                // process next one
                eqIndex++
                if (eqIndex >= eqEntryNumber) break
            }
        }
        return true
    }

    companion object {
        /**
         * Step values compared against mState in the callback to decide whether a report is the
         * ack awaited by the sync.
         */
        var STATE_DATA_SYNC_QUERY_BASIC_INFO = 0x200 + 2
        var STATE_DATA_SYNC_QUERY_EQ_INDEX_PARAM = 0x200 + 3
        var STATE_UPSYNC_EQ_INDEX_PARAMS = 0x200 + 4
        @Volatile
        private var mInstance: EqSyncManagerV2? = null
        fun getInstance(context: Context): EqSyncManagerV2? {
            if (mInstance == null) {
                synchronized(EqSyncManagerV2::class.java) {
                    if (mInstance == null) {
                        mInstance = EqSyncManagerV2(context)
                    }
                }
            }
            return mInstance
        }
    }

    // PEQ page that is refreshed on eq index updates
    fun setPeqCtrl(peqctrl: PEQFunctionCtrlRTK) {
        // Replaces any page set earlier, and nothing in this class clears it.
        peq = peqctrl
    }


}
