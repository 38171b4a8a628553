/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro;

import android.bluetooth.BluetoothDevice;

public class ConnectionParameters {
    private final BluetoothDevice device;

    private ConnectionParameters(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public static class Builder {
        private final BluetoothDevice device;

        public Builder(BluetoothDevice device) {
            this.device = device;
        }

        public Builder freshUuid(boolean fresh) {
            return this;
        }

        public ConnectionParameters build() {
            return new ConnectionParameters(device);
        }
    }
}
