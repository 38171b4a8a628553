/* Stand-in for the Airoha SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.airoha.sdk;

import com.airoha.sdk.api.device.AirohaDevice;
import com.airoha.sdk.api.message.AirohaBaseMsg;

import earbudsim.SimulatedEarbuds;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * connect reports status 1012 when the simulated Airoha earbuds have the device's address and
 * 1022 when that address is not an Airoha device.
 */
public class AirohaConnector {

    public static final int CONNECTED = 1012;
    public static final int NOT_AIROHA_DEVICE = 1022;

    public interface AirohaConnectionListener {
        void onStatusChanged(int status);

        void onDataReceived(AirohaBaseMsg msg);
    }

    private final SimulatedEarbuds earbuds;
    private final Executor device;
    private final List<AirohaConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean connected;

    AirohaConnector(SimulatedEarbuds earbuds, Executor device) {
        this.earbuds = earbuds;
        this.device = device;
    }

    public void registerConnectionListener(AirohaConnectionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterConnectionListener(AirohaConnectionListener listener) {
        listeners.remove(listener);
    }

    public void connect(AirohaDevice airohaDevice) {
        device.execute(() -> {
            connected = earbuds.isAiroha() && earbuds.hasAddress(airohaDevice.getTargetAddr());
            for (AirohaConnectionListener l : listeners) {
                l.onStatusChanged(connected ? CONNECTED : NOT_AIROHA_DEVICE);
            }
        });
    }

    public void disconnect() {
        connected = false;
    }

    boolean isConnected() {
        return connected;
    }
}
