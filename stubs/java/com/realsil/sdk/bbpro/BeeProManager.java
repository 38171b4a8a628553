/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.realsil.sdk.bbpro.core.BeeError;
import com.realsil.sdk.bbpro.equalizer.EqModelClient;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.vendor.VendorModelCallback;
import com.realsil.sdk.bbpro.vendor.VendorModelClient;

import earbudsim.SimulatedEarbuds;

/**
 * The link to the Realtek earbuds. G is the one instance; getInstance binds it to the simulated
 * pair of the app's process.
 */
public class BeeProManager {

    public static BeeProManager G;

    private RealtekEarbuds earbuds;

    public static synchronized BeeProManager getInstance(Context context) {
        if (G == null) {
            G = new BeeProManager();
        }
        SimulatedEarbuds pair = SimulatedEarbuds.of(context);
        if (G.earbuds == null || G.earbuds.pair != pair) {
            if (G.earbuds != null) {
                G.earbuds.shutdown();
            }
            G.earbuds = new RealtekEarbuds(pair);
        }
        return G;
    }

    /** The simulated earbuds behind the link. */
    public RealtekEarbuds getEarbuds() {
        return earbuds;
    }

    public void initialize(BeeProParams params) {
    }

    public void addManagerCallback(BumblebeeCallback callback) {
        earbuds.managerCallbacks.add(callback);
    }

    public void registerVendorModelCallback(VendorModelCallback callback) {
        if (!earbuds.vendorCallbacks.contains(callback)) {
            earbuds.vendorCallbacks.add(callback);
        }
    }

    public void removeManagerCallback(BumblebeeCallback callback) {
        earbuds.managerCallbacks.remove(callback);
    }

    public void unregisterVendorModelCallback(VendorModelCallback callback) {
        earbuds.vendorCallbacks.remove(callback);
    }

    /** 0: the attempt started; state 264 follows when the earbuds answer. */
    public int startConnect(ConnectionParameters params) {
        earbuds.connect(params.getDevice());
        return 0;
    }

    public void disconnect() {
        earbuds.disconnect();
    }

    public boolean isConnected() {
        return earbuds.isConnected();
    }

    public BluetoothDevice getCurDevice() {
        return earbuds.getConnectedDevice();
    }

    public BluetoothDevice getConnectedDevice() {
        return earbuds.getConnectedDevice();
    }

    public DeviceInfo getDeviceInfo() {
        return earbuds.deviceInfo;
    }

    public VendorModelClient getVendorClient() {
        return VendorModelClient.getInstance();
    }

    public EqModelClient getEqModelClient() {
        return EqModelClient.getInstance();
    }

    public BeeError sendVendorCommand(byte[] command) {
        return earbuds.handleCommand(command);
    }

    /** The simulated earbuds keep their name in SimulatedEarbuds; the request is only acknowledged. */
    public BeeError reqDeviceName(byte type) {
        return earbuds.isConnected() ? BeeError.success() : new BeeError(BeeError.NOT_CONNECTED, "not connected");
    }
}
