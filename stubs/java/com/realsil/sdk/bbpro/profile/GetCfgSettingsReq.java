/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.profile;

import com.realsil.sdk.bbpro.core.AppReq;

/** Reads a group of configuration settings; type 3 is the company and model id. */
public class GetCfgSettingsReq extends AppReq {
    public static final int OPCODE = 0x0C01;

    private GetCfgSettingsReq(byte type) {
        super(OPCODE, type);
    }

    public static class Builder {
        private final byte type;

        public Builder(byte type) {
            this.type = type;
        }

        public GetCfgSettingsReq build() {
            return new GetCfgSettingsReq(type);
        }
    }
}
