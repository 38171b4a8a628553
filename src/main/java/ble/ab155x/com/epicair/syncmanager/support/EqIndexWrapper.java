/*
 * Bundles an address with equalizer type, mode, enabled flag, count, entry index and supported
 * sample rate, plus a list of EqIndexEntity records, as public fields filled once by the
 * constructor.
 */
package ble.ab155x.com.epicair.syncmanager.support;

import ble.ab155x.com.epicair.database.EqIndexEntity;

import java.util.List;
import java.util.Locale;

public class EqIndexWrapper {

    public String addr;
    public boolean eqEnabled;
    public int entryIndex;
    public int eqNum;
    public int eqType;
    public int eqMode;
    public int supportedSampleRate;

    public List<EqIndexEntity> eqIndexEntities;

    public EqIndexWrapper(String addr, int eqType, int eqMode, boolean eqEnabled, int eqNum, int entryIndex, List<EqIndexEntity> eqIndexEntityList, int supportedSampleRate) {
        this.addr = addr;
        this.eqType = eqType;
        this.eqMode = eqMode;
        this.eqEnabled = eqEnabled;
        this.eqNum = eqNum;
        this.entryIndex = entryIndex;
        // The list is kept by reference, not copied.
        this.eqIndexEntities = eqIndexEntityList;
        this.supportedSampleRate = supportedSampleRate;
    }

    @Override
    public String toString() {
        // Leaves out eqType, supportedSampleRate and the entity list. Locale.US keeps number
        // formatting independent of the default locale.
        return String.format(Locale.US, "addr=%s,eqMode=%d, eqEnabled=%b, entryIndex=%d, eqNum=%d", addr, eqMode, eqEnabled, entryIndex, eqNum);
    }
}
