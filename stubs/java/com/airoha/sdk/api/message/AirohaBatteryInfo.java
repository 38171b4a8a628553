/* Stand-in for the Airoha SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.airoha.sdk.api.message;

/** The master is the right earbud, the slave the left one; levels are percentages. */
public class AirohaBatteryInfo {
    private final int masterLevel;
    private final int slaveLevel;

    public AirohaBatteryInfo(int masterLevel, int slaveLevel) {
        this.masterLevel = masterLevel;
        this.slaveLevel = slaveLevel;
    }

    public int getMasterLevel() {
        return masterLevel;
    }

    public int getSlaveLevel() {
        return slaveLevel;
    }
}
