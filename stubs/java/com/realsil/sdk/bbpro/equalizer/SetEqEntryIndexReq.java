/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.equalizer;

/** Makes one EQ entry the active one of its mode. */
public class SetEqEntryIndexReq extends EqEntryReq {
    private SetEqEntryIndexReq(int eqType, int eqMode, int index) {
        super(eqType, eqMode, index);
    }

    public static class Builder {
        private final SetEqEntryIndexReq req;

        public Builder(int eqType, int eqMode, int index) {
            req = new SetEqEntryIndexReq(eqType, eqMode, index);
        }

        public SetEqEntryIndexReq build() {
            return req;
        }
    }
}
