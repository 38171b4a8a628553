/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.model;

import com.realsil.sdk.bbpro.RealtekEarbuds;
import com.realsil.sdk.bbpro.apt.AptVolumeInfo;

import java.util.List;

/** What the app knows of the earbuds; it reads their current state. */
public class DeviceInfo {

    private final RealtekEarbuds earbuds;

    public DeviceInfo(RealtekEarbuds earbuds) {
        this.earbuds = earbuds;
    }

    public RwsInfo wrapperRwsInfo() {
        RwsInfo info = new RwsInfo();
        info.isRws = true;
        info.leftConnected = true;
        info.rightConnected = earbuds.pair.twsConnected;
        info.leftBatteryValue = earbuds.pair.leftBattery;
        info.rightBatteryValue = earbuds.pair.rightBattery;
        return info;
    }

    public int getCompanyId() {
        return earbuds.pair.company;
    }

    public int getModelId() {
        return earbuds.pair.model;
    }

    public byte getListeningModeState() {
        return earbuds.listeningMode;
    }

    public boolean isListeningModeCycleSupported() {
        return true;
    }

    public boolean isAptSupported() {
        return true;
    }

    public boolean isAptEnabled() {
        return earbuds.listeningMode != RealtekEarbuds.MODE_OFF;
    }

    public int getCmdSetVersion() {
        return 0x0106;
    }

    public int getAptVolumeVersion() {
        return 1;
    }

    public boolean isAptVolumeGainSaveFlashSupported() {
        return true;
    }

    public AptVolumeInfo getAptVolumeInfo() {
        return new AptVolumeInfo(earbuds.aptLevel);
    }

    public boolean isKeyMapSupported() {
        return true;
    }

    public List<KeyMmiSettings> getKeyMmiSettings() {
        return earbuds.keyMmiSettings();
    }

    public byte getLockButtonStatus() {
        return earbuds.lockButton;
    }

    public boolean isEarDetectionOn() {
        return earbuds.earDetection;
    }

    public boolean isGamingModeSupported() {
        return false;
    }

    public boolean isGamingModeEnabled() {
        return false;
    }

    public boolean isGamingModeEqSupported() {
        return false;
    }

    public boolean isAptEqSupported() {
        return false;
    }

    public boolean isAptEqBudSettingsSupported() {
        return false;
    }

    public boolean isAncEnabled() {
        return false;
    }

    public boolean isAncEqConfigureSupported() {
        return false;
    }

    /** The EQ entries are not kept per slot, so the app syncs them the V1 way. */
    public boolean isEqPersistenceSupported() {
        return false;
    }

    @Override
    public String toString() {
        return "DeviceInfo{name=" + earbuds.pair.name + ", company=" + getCompanyId() + ", model=" + getModelId()
                + ", listeningMode=" + earbuds.listeningMode + ", aptLevel=" + earbuds.aptLevel + "}";
    }
}
