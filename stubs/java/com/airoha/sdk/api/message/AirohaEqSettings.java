/* Stand-in for the Airoha SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.airoha.sdk.api.message;

/** One equalizer preset (1 to 4) with its ten band gains in dB. */
public class AirohaEqSettings {
    private final int presetIndex;
    private final double[] gains;

    public AirohaEqSettings(int presetIndex, double[] gains) {
        this.presetIndex = presetIndex;
        this.gains = gains.clone();
    }

    public int getPresetIndex() {
        return presetIndex;
    }

    public double[] getGains() {
        return gains.clone();
    }
}
