/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.equalizer;

/** How many EQ entries each mode has, which is active, and the sample rates (bit n = rate n). */
public class EqInfo {
    private final int supportedSampleRate;
    private final int normalModeEntryNumber;
    private final int normalModeActiveIndex;

    public EqInfo(int supportedSampleRate, int normalModeEntryNumber, int normalModeActiveIndex) {
        this.supportedSampleRate = supportedSampleRate;
        this.normalModeEntryNumber = normalModeEntryNumber;
        this.normalModeActiveIndex = normalModeActiveIndex;
    }

    public int getSupportedSampleRate() {
        return supportedSampleRate;
    }

    public int getSpkEqSaveNum() {
        return 0;
    }

    public int getNormalModeEntryNumber() {
        return normalModeEntryNumber;
    }

    /** Bit i set: entry i exists. */
    public int getSpkNormalIndexMap() {
        return (1 << normalModeEntryNumber) - 1;
    }

    public int getNormalModeActiveIndex() {
        return normalModeActiveIndex;
    }

    public int getGamingModeEntryNumber() {
        return 0;
    }

    public int getSpkGamingIndexMap() {
        return 0;
    }

    public int getGamingModeActiveIndex() {
        return -1;
    }

    public int getSpkAncEqEntryNumber() {
        return 0;
    }

    public int getSpkAncIndexMap() {
        return 0;
    }

    public int getSpkAncEqActiveIndex() {
        return -1;
    }

    public int getMicEqSaveNum() {
        return 0;
    }

    public int getMicAptEqEntryNumber() {
        return 0;
    }

    public int getMicAptIndexMap() {
        return 0;
    }

    public int getMicAptEqActiveIndex() {
        return -1;
    }

    @Override
    public String toString() {
        return "EqInfo{sampleRates=" + supportedSampleRate + ", entries=" + normalModeEntryNumber
                + ", active=" + normalModeActiveIndex + "}";
    }
}
