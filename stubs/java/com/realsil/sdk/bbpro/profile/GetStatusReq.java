/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.profile;

import com.realsil.sdk.bbpro.core.AppReq;

/** Reads one status of the earbuds; status 14 is the APT volume of both earbuds. */
public class GetStatusReq extends AppReq {
    public static final int OPCODE = 0x0C02;

    private GetStatusReq(byte statusIndex) {
        super(OPCODE, statusIndex);
    }

    public static class Builder {
        private final byte statusIndex;

        public Builder(byte statusIndex) {
            this.statusIndex = statusIndex;
        }

        public GetStatusReq build() {
            return new GetStatusReq(statusIndex);
        }
    }
}
