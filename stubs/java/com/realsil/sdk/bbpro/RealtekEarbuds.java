/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro;

import android.bluetooth.BluetoothDevice;

import com.realsil.sdk.bbpro.apt.GetAptVolumeInfoReq;
import com.realsil.sdk.bbpro.apt.SetAptVolumeReq;
import com.realsil.sdk.bbpro.core.BeeError;
import com.realsil.sdk.bbpro.equalizer.AudioEq;
import com.realsil.sdk.bbpro.equalizer.EqModelClient;
import com.realsil.sdk.bbpro.equalizer.ResetEqDataReq;
import com.realsil.sdk.bbpro.keymapping.ResetKeyMmiMapReq;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.model.KeyMmiSettings;
import com.realsil.sdk.bbpro.profile.GetCfgSettingsReq;
import com.realsil.sdk.bbpro.profile.GetStatusReq;
import com.realsil.sdk.bbpro.vendor.VendorModelCallback;

import earbudsim.SimulatedEarbuds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * State and answers of the simulated Realtek earbuds. Link states arrive on one thread and every
 * other answer on another, so a link callback may wait for an answer, as the app does.
 */
public class RealtekEarbuds {

    /** Indicators of VendorModelCallback.onDeviceInfoChanged. */
    public static final int INFO_LISTENING_MODE = 25;
    public static final int INFO_APT_VOLUME = 33;
    public static final int INFO_SUPPORTED_MMI = 35;
    public static final int INFO_SUPPORTED_CALL_STATUS = 36;
    public static final int INFO_SUPPORTED_CLICK_TYPE = 37;
    public static final int INFO_LOCK_BUTTON = 38;
    public static final int INFO_BUD_INFO = 39;
    public static final int INFO_LISTENING_MODE_CYCLE = 40;
    public static final int INFO_EAR_DETECTION = 55;
    public static final int INFO_CFG_SETTINGS = 59;
    /** Operations of VendorModelCallback.onOperationComplete. */
    public static final int OPERATION_SET_KEY_MMI = 20;
    public static final int OPERATION_RESET_KEY_MAP = 56;

    public static final int CFG_MODEL_ID = 3;
    public static final int STATUS_APT_VOLUME = 14;
    public static final int MAX_APT_LEVEL = 15;
    /** Listening modes: 0 off, 1 and 3 pass-through (APT) on. */
    public static final byte MODE_OFF = 0;
    public static final byte MODE_APT = 3;
    /** Time an answer takes over the link. */
    private static final long LINK_LATENCY_MS = 50;

    public final SimulatedEarbuds pair;
    public final DeviceInfo deviceInfo = new DeviceInfo(this);
    final List<BumblebeeCallback> managerCallbacks = new CopyOnWriteArrayList<>();
    final List<VendorModelCallback> vendorCallbacks = new CopyOnWriteArrayList<>();
    private final ExecutorService link = singleThread("rtk-link");
    public final ExecutorService device = singleThread("rtk-device");
    private volatile BluetoothDevice connected;

    public volatile byte listeningMode = MODE_APT;
    public volatile int aptLevel = 8;
    public volatile byte lockButton = 0;
    public volatile boolean earDetection = true;
    /** Action of each key, by bud * 10 + click type. */
    public final Map<Integer, Byte> keyMap = new ConcurrentSkipListMap<>();
    /** The normal-mode EQ entries as saved: their parameters and their data at 48 kHz. */
    public final AudioEq[] eqAudio = new AudioEq[EqModelClient.FACTORY_GAINS.length];
    public final byte[][] eqData = new byte[eqAudio.length][];
    /** The active entry and what the earbuds play for it: as saved, or as last sent unsaved. */
    public volatile int eqActiveIndex = 0;
    public volatile AudioEq playingAudio;

    RealtekEarbuds(SimulatedEarbuds pair) {
        this.pair = pair;
        resetKeyMap();
        for (int i = 0; i < eqAudio.length; i++) {
            resetEq(i);
        }
    }

    private static ExecutorService singleThread(String name) {
        return Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, name);
            thread.setDaemon(true);
            return thread;
        });
    }

    void shutdown() {
        link.shutdown();
        device.shutdown();
    }

    /** Reports 264 when the earbuds have the device's address; otherwise nothing answers. */
    void connect(BluetoothDevice target) {
        link.execute(() -> {
            if (SimulatedEarbuds.REALTEK.equals(pair.chip) && pair.hasAddress(target.getAddress())) {
                connected = target;
                notifyState(BumblebeeCallback.STATE_DATA_PREPARED);
            }
        });
    }

    void disconnect() {
        link.execute(() -> {
            connected = null;
            notifyState(BumblebeeCallback.STATE_DISCONNECTED);
        });
    }

    private void notifyState(int state) {
        for (BumblebeeCallback callback : managerCallbacks) {
            callback.onStateChanged(state);
        }
        EqModelClient.getInstance().onLinkStateChanged(state);
    }

    public boolean isConnected() {
        return connected != null;
    }

    BluetoothDevice getConnectedDevice() {
        return connected;
    }

    /** Takes a request: its answer runs on the answer thread; refused while not connected. */
    public BeeError request(Runnable answer) {
        if (!isConnected()) {
            return new BeeError(BeeError.NOT_CONNECTED, "not connected");
        }
        device.execute(() -> {
            try {
                Thread.sleep(LINK_LATENCY_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            answer.run();
        });
        return BeeError.success();
    }

    public void reportInfo(int indicator) {
        for (VendorModelCallback callback : vendorCallbacks) {
            callback.onDeviceInfoChanged(indicator, deviceInfo);
        }
    }

    public void reportOperation(int operation, int status) {
        for (VendorModelCallback callback : vendorCallbacks) {
            callback.onOperationComplete(operation, (byte) status);
        }
    }

    public void reportKeyMap() {
        List<KeyMmiSettings> settings = keyMmiSettings();
        for (VendorModelCallback callback : vendorCallbacks) {
            callback.onKeyMapSettingsReported(settings);
        }
    }

    public List<KeyMmiSettings> keyMmiSettings() {
        List<KeyMmiSettings> settings = new ArrayList<>();
        for (Map.Entry<Integer, Byte> key : keyMap.entrySet()) {
            settings.add(new KeyMmiSettings(key.getKey() / 10, key.getKey() % 10, key.getValue()));
        }
        return settings;
    }

    /** Factory keys; click type 5 is a second hold that the factory map leaves empty. */
    private void resetKeyMap() {
        byte[][] factory = {{49, 9, 107, 101, 0}, {48, 50, 107, 52, 0}};
        for (int bud = 1; bud <= 2; bud++) {
            for (int click = 1; click <= 5; click++) {
                keyMap.put(bud * 10 + click, factory[bud - 1][click - 1]);
            }
        }
    }

    /** Restores the saved entry's factory data; the active entry is then played as restored. */
    public void resetEq(int index) {
        eqAudio[index] = EqModelClient.factoryAudioEq(index);
        eqData[index] = EqModelClient.eqDataOf(eqAudio[index], EqModelClient.SAMPLE_RATE_48K);
        if (index == eqActiveIndex) {
            playEq(index, eqAudio[index]);
        }
    }

    public void playEq(int index, AudioEq audioEq) {
        eqActiveIndex = index;
        playingAudio = audioEq;
    }

    public void setAptLevel(int level) {
        aptLevel = Math.max(0, Math.min(MAX_APT_LEVEL, level));
    }

    /** Runs an encoded request: opcode (little endian) then parameters. */
    public BeeError handleCommand(byte[] command) {
        if (command == null || command.length < 2) {
            return new BeeError(BeeError.INVALID_REQUEST, "no opcode");
        }
        int opcode = (command[0] & 0xFF) | (command[1] & 0xFF) << 8;
        int length = command.length - 2;
        switch (opcode) {
            case GetCfgSettingsReq.OPCODE:
                if (length == 1 && command[2] == CFG_MODEL_ID) {
                    return request(() -> reportInfo(INFO_CFG_SETTINGS));
                }
                break;
            case GetStatusReq.OPCODE:
                if (length == 1 && command[2] == STATUS_APT_VOLUME) {
                    return request(() -> reportInfo(INFO_APT_VOLUME));
                }
                break;
            case GetAptVolumeInfoReq.OPCODE:
                return request(() -> reportInfo(INFO_APT_VOLUME));
            case SetAptVolumeReq.OPCODE:
                if (length == 5) {
                    int level = command[4];
                    return request(() -> {
                        setAptLevel(level);
                        reportInfo(INFO_APT_VOLUME);
                    });
                }
                break;
            case ResetKeyMmiMapReq.OPCODE:
                return request(() -> {
                    resetKeyMap();
                    reportOperation(OPERATION_RESET_KEY_MAP, 0);
                });
            case ResetEqDataReq.OPCODE:
                if (length == 4 && command[3] == 0 && command[4] >= 0 && command[4] < eqAudio.length) {
                    int index = command[4];
                    return request(() -> resetEq(index));
                }
                break;
            default:
                break;
        }
        return new BeeError(BeeError.INVALID_REQUEST, String.format("unsupported request 0x%04X", opcode));
    }
}
