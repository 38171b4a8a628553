/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.equalizer;

public class SetEqIndexParameterReq {
    final int eqType;
    final int eqMode;
    final int index;
    final byte sampleRate;
    final boolean saveEq;
    final byte[] eqData;
    final EqParameterInfo parameterInfo;

    private SetEqIndexParameterReq(Builder b) {
        eqType = b.eqType;
        eqMode = b.eqMode;
        index = b.index;
        sampleRate = b.sampleRate;
        saveEq = b.saveEq;
        eqData = b.eqData;
        parameterInfo = b.parameterInfo;
    }

    public static class Builder {
        private final int eqType;
        private final int index;
        private final byte sampleRate;
        private int eqMode;
        private boolean saveEq;
        private byte[] eqData;
        private EqParameterInfo parameterInfo;

        public Builder(int eqType, int index, byte sampleRate) {
            this.eqType = eqType;
            this.index = index;
            this.sampleRate = sampleRate;
        }

        public Builder mode(int eqMode) {
            this.eqMode = eqMode;
            return this;
        }

        /** Whether the earbuds save the entry; unsaved, they only play it until another is chosen. */
        public Builder saveEq(boolean saveEq) {
            this.saveEq = saveEq;
            return this;
        }

        public Builder eqData(byte[] eqData) {
            this.eqData = eqData;
            return this;
        }

        public Builder parameterInfo(EqParameterInfo parameterInfo) {
            this.parameterInfo = parameterInfo;
            return this;
        }

        public SetEqIndexParameterReq build() {
            return new SetEqIndexParameterReq(this);
        }
    }
}
