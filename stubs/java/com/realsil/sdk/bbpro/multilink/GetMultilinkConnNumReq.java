/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.multilink;

import com.realsil.sdk.bbpro.core.AppReq;

/** Asks how many phones the earbuds are linked to; the simulated earbuds have no multilink. */
public class GetMultilinkConnNumReq extends AppReq {
    public static final int OPCODE = 0x0C06;

    private GetMultilinkConnNumReq() {
        super(OPCODE);
    }

    public static class Builder {
        public GetMultilinkConnNumReq build() {
            return new GetMultilinkConnNumReq();
        }
    }
}
