/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.equalizer;

public abstract class EqModelCallback {
    /** Link states, as BumblebeeCallback reports them. */
    public void onStateChanged(int state) {
    }

    public void onAudioEqIndexParamsReport(byte status, EqIndex eqIndex) {
    }

    public void onAudioEqBasicInfoReport(byte status, int mode, EqInfo eqInfo) {
    }

    public void onAudioEqEntryIndexReport(byte status, EqEntryIndex eqEntryIndex) {
    }

    public void onSetAudioEqIndexParamsResponse(byte status, int eqType, int eqMode, int eqIndex) {
    }

    public void onGamingModeStatusChanged(boolean enabled) {
    }
}
