/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.apt;

import com.realsil.sdk.bbpro.core.AppReq;

/** Parameters: version, type, left level, right level, save to flash (0 or 1). */
public class SetAptVolumeReq extends AppReq {
    public static final int OPCODE = 0x0C04;

    private SetAptVolumeReq(Builder b) {
        super(OPCODE, (byte) b.version, b.type, (byte) b.left, (byte) b.right, (byte) (b.save2Flash ? 1 : 0));
    }

    public static class Builder {
        private final int version;
        private final byte type;
        private int left;
        private int right;
        private boolean save2Flash;

        public Builder(int version, byte type) {
            this.version = version;
            this.type = type;
        }

        public Builder volumeLevel(int level) {
            return volumeLevel(level, level);
        }

        public Builder volumeLevel(int left, int right) {
            this.left = left;
            this.right = right;
            return this;
        }

        public Builder save2Flash(boolean save2Flash) {
            this.save2Flash = save2Flash;
            return this;
        }

        public SetAptVolumeReq build() {
            return new SetAptVolumeReq(this);
        }
    }
}
