/* Stand-in for the Airoha SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.airoha.sdk;

import android.content.Context;

import com.airoha.sdk.api.ota.AirohaFOTAControl;
import com.airoha.sdk.api.utils.ChipType;

import earbudsim.SimulatedEarbuds;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Entry point of the SDK; init binds it to the simulated pair of the app's process. */
public class AirohaSDK {

    private static final AirohaSDK INSTANCE = new AirohaSDK();

    /** Answers arrive on this thread, one after another, as from the earbuds' link. */
    private final ExecutorService device = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "airoha-device");
        thread.setDaemon(true);
        return thread;
    });
    private SimulatedEarbuds earbuds;
    private AirohaConnector connector;
    private AB155xDeviceControl deviceControl;
    private AirohaFOTAControl fotaControl;

    public static AirohaSDK getInst() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        SimulatedEarbuds pair = SimulatedEarbuds.of(context);
        if (pair != earbuds) {
            earbuds = pair;
            connector = new AirohaConnector(pair, device);
            deviceControl = new AB155xDeviceControl(pair, connector, device);
            fotaControl = new AirohaFOTAControl(pair, device);
        }
    }

    /** The chip of the connected earbuds, or null while none is connected. */
    public ChipType getChipType() {
        if (connector == null || !connector.isConnected()) {
            return null;
        }
        return SimulatedEarbuds.AB1562.equals(earbuds.chip) ? ChipType.AB1562 : ChipType.AB155x;
    }

    public AirohaConnector getAirohaDeviceConnector() {
        return connector;
    }

    public AB155xDeviceControl getAirohaDeviceControl() {
        return deviceControl;
    }

    public AirohaFOTAControl getAirohaFotaControl() {
        return fotaControl;
    }
}
