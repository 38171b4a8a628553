/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.equalizer;

/** EQ data computed for one sample rate (0: 16 kHz, 1: 32 kHz, 2: 44.1 kHz, 3: 48 kHz). */
public class EqWrapper {
    public final byte sampleRate;
    public final byte[] eqData;

    public EqWrapper(byte sampleRate, byte[] eqData) {
        this.sampleRate = sampleRate;
        this.eqData = eqData;
    }
}
