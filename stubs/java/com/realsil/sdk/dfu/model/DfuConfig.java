/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.dfu.model;

/** Options of one firmware update; the stand-in reads the file path and the address. */
public class DfuConfig {
    private int channelType;
    /**
     * In this stub the packet size only sets how many bytes of the file each read takes during the
     * update; unlike the SDK, which transfers the image to the earbuds, nothing is sent over any
     * link.
     */
    private int maxPacketSize = 256;
    private boolean automaticActiveEnabled;
    private boolean batteryCheckEnabled;
    private int fileIndicator;
    private int otaWorkMode;
    private String filePath;
    private String address;
    private int protocolType;
    private boolean icCheckEnabled;
    private boolean versionCheckEnabled;
    private int versionCheckMode;

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setMaxPacketSize(int maxPacketSize) {
        this.maxPacketSize = maxPacketSize;
    }

    public int getMaxPacketSize() {
        return maxPacketSize;
    }

    public void setAutomaticActiveEnabled(boolean automaticActiveEnabled) {
        this.automaticActiveEnabled = automaticActiveEnabled;
    }

    public void setBatteryCheckEnabled(boolean batteryCheckEnabled) {
        this.batteryCheckEnabled = batteryCheckEnabled;
    }

    public void setFileIndicator(int fileIndicator) {
        this.fileIndicator = fileIndicator;
    }

    public void setOtaWorkMode(int otaWorkMode) {
        this.otaWorkMode = otaWorkMode;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public void setIcCheckEnabled(boolean icCheckEnabled) {
        this.icCheckEnabled = icCheckEnabled;
    }

    public void setVersionCheckEnabled(boolean versionCheckEnabled) {
        this.versionCheckEnabled = versionCheckEnabled;
    }

    public void setVersionCheckMode(int versionCheckMode) {
        this.versionCheckMode = versionCheckMode;
    }
}
