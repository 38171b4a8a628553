/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.equalizer;

import com.realsil.sdk.bbpro.core.AppReq;

/** Restores the factory data of one EQ entry. Parameters: command, mode, index, bud. */
public class ResetEqDataReq extends AppReq {
    public static final int OPCODE = 0x0C07;

    private ResetEqDataReq(Builder b) {
        super(OPCODE, (byte) b.command, (byte) b.mode, (byte) b.index, (byte) b.bud);
    }

    public static class Builder {
        private final int command;
        private final int mode;
        private final int index;
        private int bud;

        public Builder(int command, int mode, int index) {
            this.command = command;
            this.mode = mode;
            this.index = index;
        }

        public Builder eqBud(int bud) {
            this.bud = bud;
            return this;
        }

        public ResetEqDataReq build() {
            return new ResetEqDataReq(this);
        }
    }
}
