/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.dfu.image.wrapper;

import com.realsil.sdk.dfu.model.OtaDeviceInfo;

/** An image version; the four bytes of the version int read "a.b.c.d", most significant first. */
public class SocImageWrapper {
    private final int imageVersion;

    private SocImageWrapper(Builder builder) {
        imageVersion = builder.imageVersion;
    }

    public String getFormatedVersion() {
        return ((imageVersion >>> 24) & 0xFF) + "." + ((imageVersion >>> 16) & 0xFF) + "."
                + ((imageVersion >>> 8) & 0xFF) + "." + (imageVersion & 0xFF);
    }

    /** The inverse of getFormatedVersion. */
    public static int parseVersion(String version) {
        String[] parts = version.split("\\.");
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | (i < parts.length ? Integer.parseInt(parts[i].trim()) & 0xFF : 0);
        }
        return value;
    }

    public static class Builder {
        private int imageVersion;

        public Builder setDeviceInfo(OtaDeviceInfo deviceInfo) {
            return this;
        }

        public Builder setImageId(int imageId) {
            return this;
        }

        public Builder setImageVersion(int imageVersion) {
            this.imageVersion = imageVersion;
            return this;
        }

        public Builder setBitNumber(int bitNumber) {
            return this;
        }

        public SocImageWrapper build() {
            return new SocImageWrapper(this);
        }
    }
}
