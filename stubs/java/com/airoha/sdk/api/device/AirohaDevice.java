/* Stand-in for the Airoha SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.airoha.sdk.api.device;

import com.airoha.sdk.api.utils.ConnectionProtocol;

public class AirohaDevice {
    private ApiStrategy apiStrategy;
    private String targetAddr;
    private String deviceName;
    private ConnectionProtocol preferredProtocol;
    private String firmwareVer;
    private String deviceMid;

    public void setApiStrategy(ApiStrategy apiStrategy) {
        this.apiStrategy = apiStrategy;
    }

    public void setTargetAddr(String targetAddr) {
        this.targetAddr = targetAddr;
    }

    public String getTargetAddr() {
        return targetAddr;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setPreferredProtocol(ConnectionProtocol preferredProtocol) {
        this.preferredProtocol = preferredProtocol;
    }

    public String getFirmwareVer() {
        return firmwareVer;
    }

    public void setFirmwareVer(String firmwareVer) {
        this.firmwareVer = firmwareVer;
    }

    public String getDeviceMid() {
        return deviceMid;
    }

    public void setDeviceMid(String deviceMid) {
        this.deviceMid = deviceMid;
    }
}
