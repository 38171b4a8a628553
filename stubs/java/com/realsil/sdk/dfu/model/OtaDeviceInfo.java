/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.dfu.model;

import com.realsil.sdk.dfu.image.wrapper.SocImageWrapper;

import java.util.Map;
import java.util.TreeMap;

/** What the earbuds report when the DFU link is up: the versions of their active images. */
public class OtaDeviceInfo {
    public static final int BIT_NUMBER = 32;

    private final Map<Integer, ImageVersionInfo> activeImages = new TreeMap<>();
    private final int appUiParameterVersion;
    private final int protocolType;

    public OtaDeviceInfo(int imageId, int imageVersion, int appUiParameterVersion, int protocolType) {
        activeImages.put(imageId, new ImageVersionInfo(imageId, imageVersion, BIT_NUMBER));
        this.appUiParameterVersion = appUiParameterVersion;
        this.protocolType = protocolType;
    }

    public ImageVersionInfo getActiveImageVersionInfoByImageId(int imageId) {
        return activeImages.get(imageId);
    }

    public SocImageWrapper getAppUiParameterVersion() {
        return new SocImageWrapper.Builder().setDeviceInfo(this).setImageVersion(appUiParameterVersion)
                .setBitNumber(BIT_NUMBER).build();
    }

    public int getProtocolType() {
        return protocolType;
    }
}
