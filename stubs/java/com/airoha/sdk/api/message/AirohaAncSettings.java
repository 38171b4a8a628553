/* Stand-in for the Airoha SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.airoha.sdk.api.message;

/** Filter 0 is off, 1 and 2 are the two ANC levels, 4 is pass-through; gains are in dB. */
public class AirohaAncSettings {
    private int filter;
    private double gain;
    private double ancGain;
    private double passthruGain;

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public double getGain() {
        return gain;
    }

    public void setGain(double gain) {
        this.gain = gain;
    }

    public double getAncGain() {
        return ancGain;
    }

    public void setAncGain(double ancGain) {
        this.ancGain = ancGain;
    }

    public double getPassthruGain() {
        return passthruGain;
    }

    public void setPassthruGain(double passthruGain) {
        this.passthruGain = passthruGain;
    }
}
