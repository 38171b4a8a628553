/* Stand-in for the Airoha SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.airoha.sdk.api.utils;

public enum AirohaMessageID {
    TWS_STATUS,
    SDK_VERSION,
    DEVICE_INFO,
    BATTERY_STATUS,
    ANC_STATUS,
    GESTURE_STATUS,
    TOUCH_STATUS,
    AUTO_PLAY_PAUSE,
    EQ_STATUS;

    public String getCmdName() {
        return name();
    }
}
