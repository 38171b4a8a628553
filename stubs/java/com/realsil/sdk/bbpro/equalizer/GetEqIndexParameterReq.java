/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.equalizer;

public class GetEqIndexParameterReq {
    final int eqType;
    final int eqMode;
    final int index;

    private GetEqIndexParameterReq(int eqType, int eqMode, int index) {
        this.eqType = eqType;
        this.eqMode = eqMode;
        this.index = index;
    }

    public static class Builder {
        private final int eqType;
        private final int eqMode;
        private final int index;

        public Builder(int eqType, int eqMode, int index) {
            this.eqType = eqType;
            this.eqMode = eqMode;
            this.index = index;
        }

        public GetEqIndexParameterReq build() {
            return new GetEqIndexParameterReq(eqType, eqMode, index);
        }
    }
}
