/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.dfu.model;

public class ImageVersionInfo {
    private final int imageId;
    private final int version;
    private final int bitNumber;

    public ImageVersionInfo(int imageId, int version, int bitNumber) {
        this.imageId = imageId;
        this.version = version;
        this.bitNumber = bitNumber;
    }

    public int getImageId() {
        return imageId;
    }

    public int getVersion() {
        return version;
    }

    public int getBitNumber() {
        return bitNumber;
    }
}
