/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.keymapping;

import com.realsil.sdk.bbpro.core.AppReq;

/** Restores the factory key map of both earbuds. */
public class ResetKeyMmiMapReq extends AppReq {
    public static final int OPCODE = 0x0C05;

    private ResetKeyMmiMapReq() {
        super(OPCODE);
    }

    public static class Builder {
        public ResetKeyMmiMapReq build() {
            return new ResetKeyMmiMapReq();
        }
    }
}
