/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.apt;

import com.realsil.sdk.bbpro.core.AppReq;

public class GetAptVolumeInfoReq extends AppReq {
    public static final int OPCODE = 0x0C03;

    private GetAptVolumeInfoReq(int version) {
        super(OPCODE, (byte) version);
    }

    public static class Builder {
        private final int version;

        public Builder(int version) {
            this.version = version;
        }

        public GetAptVolumeInfoReq build() {
            return new GetAptVolumeInfoReq(version);
        }
    }
}
