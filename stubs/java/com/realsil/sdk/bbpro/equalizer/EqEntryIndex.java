/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.equalizer;

/**
 * The active EQ entry of a mode. The scene tells why it changed: 0 to 2 on the earbuds (the app
 * may push its own data), 3 at the app's request.
 */
public class EqEntryIndex {
    public static final int SCENE_APP_REQUEST = 3;

    private final int eqType;
    private final int eqMode;
    private final int index;
    private final int scene;

    public EqEntryIndex(int eqType, int eqMode, int index, int scene) {
        this.eqType = eqType;
        this.eqMode = eqMode;
        this.index = index;
        this.scene = scene;
    }

    public int getEqType() {
        return eqType;
    }

    public int getEqMode() {
        return eqMode;
    }

    public int getIndex() {
        return index;
    }

    public int getEqIndex() {
        return index;
    }

    public int getScene() {
        return scene;
    }

    public boolean isSpkEq() {
        return eqType == 0;
    }

    @Override
    public String toString() {
        return "EqEntryIndex{type=" + eqType + ", mode=" + eqMode + ", index=" + index + ", scene=" + scene + "}";
    }
}
