/* Stand-in for the Airoha SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.airoha.sdk;

import com.airoha.sdk.api.control.AirohaDeviceListener;
import com.airoha.sdk.api.device.AirohaDevice;
import com.airoha.sdk.api.message.AirohaAncSettings;
import com.airoha.sdk.api.message.AirohaAncStatusMsg;
import com.airoha.sdk.api.message.AirohaBaseMsg;
import com.airoha.sdk.api.message.AirohaBatteryInfo;
import com.airoha.sdk.api.message.AirohaEqSettings;
import com.airoha.sdk.api.message.AirohaGestureMsg;
import com.airoha.sdk.api.message.AirohaGestureSettings;
import com.airoha.sdk.api.utils.AirohaMessageID;
import com.airoha.sdk.api.utils.AirohaStatusCode;

import earbudsim.SimulatedEarbuds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Reads and writes the settings the simulated earbuds keep: what is set is what a later read
 * returns. Every answer arrives asynchronously on the SDK's device thread.
 */
public class AB155xDeviceControl {

    private static final int ALL_GESTURES = 255;

    private final SimulatedEarbuds earbuds;
    private final AirohaConnector connector;
    private final Executor device;
    private final List<AirohaDeviceListener> globalListeners = new CopyOnWriteArrayList<>();

    private int ancFilter = 1;
    /** Gain in dB of each ANC filter: 1 and 2 are ANC, 4 is pass-through. */
    private final Map<Integer, Double> ancGains = new TreeMap<>();
    private final Map<Integer, Integer> gestures = new TreeMap<>();
    private int touchStatus = 1;
    private boolean autoPlayPause = true;
    private int eqPreset = 1;
    private final double[][] eqGains = {
            {3, 2.5, 2, 1, 0, 0, 1, 2, 2.5, 3},
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {6, 5, 4, 2, 1, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0}};

    AB155xDeviceControl(SimulatedEarbuds earbuds, AirohaConnector connector, Executor device) {
        this.earbuds = earbuds;
        this.connector = connector;
        this.device = device;
        ancGains.put(1, -5.0);
        ancGains.put(2, -10.0);
        ancGains.put(4, -3.0);
        int[] actions = {2, 1, 160, 8, 10, 6, 208, 208};
        for (int id = 1; id <= actions.length; id++) {
            gestures.put(id, actions[id - 1]);
        }
    }

    private interface Answer {
        AirohaBaseMsg get();
    }

    /** Answers with the message, or with STATUS_FAIL and no message when the answer is null. */
    private void read(AirohaDeviceListener listener, Answer answer) {
        device.execute(() -> {
            AirohaBaseMsg msg = connector.isConnected() ? answer.get() : null;
            listener.onRead(msg == null ? AirohaStatusCode.STATUS_FAIL : AirohaStatusCode.STATUS_SUCCESS, msg);
        });
    }

    private void write(AirohaDeviceListener listener, Answer answer) {
        device.execute(() -> {
            AirohaBaseMsg msg = connector.isConnected() ? answer.get() : null;
            listener.onChanged(msg == null ? AirohaStatusCode.STATUS_FAIL : AirohaStatusCode.STATUS_SUCCESS, msg);
        });
    }

    public void getTwsConnectStatus(AirohaDeviceListener listener) {
        read(listener, () -> new AirohaBaseMsg(AirohaMessageID.TWS_STATUS, earbuds.twsConnected));
    }

    /** "<sdk version> + <firmware version>". */
    public void getSdkVersion(AirohaDeviceListener listener) {
        read(listener, () -> new AirohaBaseMsg(AirohaMessageID.SDK_VERSION, earbuds.sdkVersion + " + " + earbuds.firmware));
    }

    public void getDeviceInfo(AirohaDeviceListener listener) {
        read(listener, () -> {
            AirohaDevice info = new AirohaDevice();
            info.setTargetAddr(earbuds.address);
            info.setDeviceName(earbuds.name);
            info.setFirmwareVer(earbuds.firmware);
            info.setDeviceMid(earbuds.modelId);
            return new AirohaBaseMsg(AirohaMessageID.DEVICE_INFO, new LinkedList<>(Collections.singletonList(info)));
        });
    }

    public void getBatteryInfo(AirohaDeviceListener listener) {
        read(listener, () -> new AirohaBaseMsg(AirohaMessageID.BATTERY_STATUS,
                new AirohaBatteryInfo(earbuds.rightBattery, earbuds.leftBattery)));
    }

    private AirohaAncStatusMsg ancStatus() {
        AirohaAncSettings settings = new AirohaAncSettings();
        settings.setFilter(ancFilter);
        settings.setGain(ancGains.getOrDefault(ancFilter, 0.0));
        settings.setAncGain(ancGains.get(1));
        settings.setPassthruGain(ancGains.get(4));
        return new AirohaAncStatusMsg(Collections.singletonList(settings));
    }

    public void getAncSetting(AirohaDeviceListener listener) {
        read(listener, this::ancStatus);
    }

    /** Filter 0 turns ANC off and keeps the stored gains; an unknown filter is refused. */
    public void setAncSetting(AirohaAncSettings settings, boolean saveOrNot, AirohaDeviceListener listener) {
        write(listener, () -> {
            int filter = settings.getFilter();
            if (filter != 0 && !ancGains.containsKey(filter)) {
                return null;
            }
            if (filter != 0) {
                ancGains.put(filter, settings.getGain());
            }
            ancFilter = filter;
            AirohaAncStatusMsg status = ancStatus();
            for (AirohaDeviceListener l : globalListeners) {
                l.onChanged(AirohaStatusCode.STATUS_SUCCESS, status);
            }
            return status;
        });
    }

    public void registerGlobalListener(AirohaDeviceListener listener) {
        globalListeners.add(listener);
    }

    private AirohaGestureMsg gestureStatus(int gestureId) {
        List<AirohaGestureSettings> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> gesture : gestures.entrySet()) {
            if (gestureId == ALL_GESTURES || gestureId == gesture.getKey()) {
                AirohaGestureSettings item = new AirohaGestureSettings();
                item.setGestureId(gesture.getKey());
                item.setActionId(gesture.getValue());
                list.add(item);
            }
        }
        return list.isEmpty() ? null : new AirohaGestureMsg(list);
    }

    /** gestureId 255 reads every gesture. */
    public void getGestureStatus(int gestureId, AirohaDeviceListener listener) {
        read(listener, () -> gestureStatus(gestureId));
    }

    /** Answers with the whole gesture table as it stands after the change. */
    public void setGestureStatus(List<AirohaGestureSettings> settings, AirohaDeviceListener listener) {
        write(listener, () -> {
            for (AirohaGestureSettings item : settings) {
                if (!gestures.containsKey(item.getGestureId())) {
                    return null;
                }
            }
            for (AirohaGestureSettings item : settings) {
                gestures.put(item.getGestureId(), item.getActionId());
            }
            return gestureStatus(ALL_GESTURES);
        });
    }

    /** 1 when the touch controls are active, 0 when they are locked. */
    public void getTouchStatus(AirohaDeviceListener listener) {
        read(listener, () -> new AirohaBaseMsg(AirohaMessageID.TOUCH_STATUS, touchStatus));
    }

    public void setTouchStatus(int status, AirohaDeviceListener listener) {
        write(listener, () -> {
            touchStatus = status;
            return new AirohaBaseMsg(AirohaMessageID.TOUCH_STATUS, touchStatus);
        });
    }

    public void getAutoPlayPauseStatus(AirohaDeviceListener listener) {
        read(listener, () -> new AirohaBaseMsg(AirohaMessageID.AUTO_PLAY_PAUSE, autoPlayPause));
    }

    public void setAutoPlayPauseStatus(boolean enabled, AirohaDeviceListener listener) {
        write(listener, () -> {
            autoPlayPause = enabled;
            return new AirohaBaseMsg(AirohaMessageID.AUTO_PLAY_PAUSE, autoPlayPause);
        });
    }

    /** The active equalizer preset and its gains. */
    public void getEqSetting(AirohaDeviceListener listener) {
        read(listener, () -> new AirohaBaseMsg(AirohaMessageID.EQ_STATUS, new AirohaEqSettings(eqPreset, eqGains[eqPreset - 1])));
    }

    /** Stores the preset's gains and makes it the active preset. */
    public void setEqSetting(AirohaEqSettings settings, AirohaDeviceListener listener) {
        write(listener, () -> {
            int preset = settings.getPresetIndex();
            double[] gains = settings.getGains();
            if (preset < 1 || preset > eqGains.length || gains.length != eqGains[0].length) {
                return null;
            }
            eqPreset = preset;
            eqGains[preset - 1] = gains;
            return new AirohaBaseMsg(AirohaMessageID.EQ_STATUS, new AirohaEqSettings(eqPreset, gains));
        });
    }
}
