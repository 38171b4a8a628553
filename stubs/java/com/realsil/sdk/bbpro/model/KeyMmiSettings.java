/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.model;

/** One key of the key map: bud (1 left, 2 right), click type (1 to 3 taps, 4 and 5 hold), action. */
public class KeyMmiSettings {
    private final int bud;
    private final int clickType;
    private final byte mmiIndex;

    public KeyMmiSettings(int bud, int clickType, byte mmiIndex) {
        this.bud = bud;
        this.clickType = clickType;
        this.mmiIndex = mmiIndex;
    }

    public int getBud() {
        return bud;
    }

    public int getClickType() {
        return clickType;
    }

    public byte getMmiIndex() {
        return mmiIndex;
    }
}
