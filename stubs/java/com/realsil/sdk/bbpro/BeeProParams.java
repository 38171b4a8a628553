/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro;

/** Start-up options of BeeProManager; the simulated link needs none of them. */
public class BeeProParams {
    private BeeProParams() {
    }

    public static class Builder {
        public Builder autoConnectOnStart(boolean enabled) {
            return this;
        }

        public Builder syncDataWhenConnected(boolean enabled) {
            return this;
        }

        public Builder serverEnabled(boolean enabled) {
            return this;
        }

        public Builder connectA2dp(boolean enabled) {
            return this;
        }

        public Builder listenHfp(boolean enabled) {
            return this;
        }

        public Builder functionModuleEnabled(boolean enabled) {
            return this;
        }

        public BeeProParams build() {
            return new BeeProParams();
        }
    }
}
