/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.dfu.utils;

public class ConnectParams {
    private final String address;

    private ConnectParams(Builder builder) {
        address = builder.address;
    }

    public String getAddress() {
        return address;
    }

    public static class Builder {
        private String address;

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Builder reconnectTimes(int times) {
            return this;
        }

        public ConnectParams build() {
            return new ConnectParams(this);
        }
    }
}
