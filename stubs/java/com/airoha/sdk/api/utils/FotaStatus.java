/* Stand-in for the Airoha SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.airoha.sdk.api.utils;

public enum FotaStatus {
    STATUS_STARTED,
    STATUS_AUTO_REBOOT,
    STATUS_READY_TO_UPDATE_FILESYSTEM,
    BATTERY_LOW,
    STATUS_REBOOT,
    STATUS_SUCCEED,
    STATUS_FAILED,
    STATUS_CANCELED;

    public String getName() {
        return name();
    }
}
