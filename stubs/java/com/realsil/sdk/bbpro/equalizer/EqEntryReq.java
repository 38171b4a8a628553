/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.equalizer;

/** A request about one EQ entry: its type, mode and index within the mode. */
abstract class EqEntryReq {
    final int eqType;
    final int eqMode;
    final int index;

    EqEntryReq(int eqType, int eqMode, int index) {
        this.eqType = eqType;
        this.eqMode = eqMode;
        this.index = index;
    }
}
