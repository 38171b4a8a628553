/* Stand-in for the Airoha SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.airoha.sdk.api.ota;

/** Firmware versions of the agent earbud and of its partner. */
public class FotaInfo {
    private final String fwVersion;
    private final String partnerFwVersion;

    public FotaInfo(String fwVersion, String partnerFwVersion) {
        this.fwVersion = fwVersion;
        this.partnerFwVersion = partnerFwVersion;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public String getPartnerFwVersion() {
        return partnerFwVersion;
    }
}
