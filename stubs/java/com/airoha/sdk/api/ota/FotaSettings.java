/* Stand-in for the Airoha SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.airoha.sdk.api.ota;

public class FotaSettings {
    public enum FotaTypeEnum { Typical }

    public enum FotaTargetEnum { Dual }

    final String leftFilePath;
    final String rightFilePath;
    int batteryLevelThrd;

    public FotaSettings(FotaTypeEnum type, FotaTargetEnum target, String leftFilePath, String rightFilePath) {
        this.leftFilePath = leftFilePath;
        this.rightFilePath = rightFilePath;
    }

    /** The simulated update always runs in the foreground. */
    public void setBackgroundFOTA(boolean backgroundFota) {
    }

    /** The update refuses to start while either earbud's battery is below this level. */
    public void setBatteryLevelThrd(int batteryLevelThrd) {
        this.batteryLevelThrd = batteryLevelThrd;
    }
}
