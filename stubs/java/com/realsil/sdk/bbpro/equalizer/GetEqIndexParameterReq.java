/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.equalizer;

/** Asks for one EQ entry's data and parameters. */
public class GetEqIndexParameterReq extends EqEntryReq {
    private GetEqIndexParameterReq(int eqType, int eqMode, int index) {
        super(eqType, eqMode, index);
    }

    public static class Builder {
        private final GetEqIndexParameterReq req;

        public Builder(int eqType, int eqMode, int index) {
            req = new GetEqIndexParameterReq(eqType, eqMode, index);
        }

        public GetEqIndexParameterReq build() {
            return req;
        }
    }
}
