/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.apt;

public class AptVolumeInfo {
    private final int mainVolumeLevel;

    public AptVolumeInfo(int mainVolumeLevel) {
        this.mainVolumeLevel = mainVolumeLevel;
    }

    public int getMainVolumeLevel() {
        return mainVolumeLevel;
    }
}
