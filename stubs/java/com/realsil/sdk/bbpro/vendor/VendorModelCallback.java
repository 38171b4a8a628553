/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.vendor;

import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.model.KeyMmiSettings;

import java.util.List;

public abstract class VendorModelCallback {
    /** The earbuds reported the part of DeviceInfo that indicator names. */
    public void onDeviceInfoChanged(int indicator, DeviceInfo deviceInfo) {
    }

    /** A write finished; status 0 means it was applied. */
    public void onOperationComplete(int operation, byte status) {
    }

    public void onKeyMapSettingsReported(List<KeyMmiSettings> settings) {
    }
}
