/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.vendor;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.RealtekEarbuds;
import com.realsil.sdk.bbpro.core.AppReq;
import com.realsil.sdk.bbpro.core.BeeError;

/**
 * Vendor requests. Each returns at once; the earbuds answer through VendorModelCallback with the
 * indicator or operation the request names.
 */
public class VendorModelClient {

    private static final VendorModelClient INSTANCE = new VendorModelClient();

    public static VendorModelClient getInstance() {
        return INSTANCE;
    }

    private static RealtekEarbuds earbuds() {
        return BeeProManager.G.getEarbuds();
    }

    private static BeeError report(int indicator) {
        RealtekEarbuds earbuds = earbuds();
        return earbuds.request(() -> earbuds.reportInfo(indicator));
    }

    public BeeError sendAppReq(AppReq req) {
        return earbuds().handleCommand(req.encode());
    }

    /** Answers indicator 39. */
    public BeeError getBudInfo() {
        return report(RealtekEarbuds.INFO_BUD_INFO);
    }

    /** Answers indicator 55. */
    public BeeError getEarDetectionStatus() {
        return report(RealtekEarbuds.INFO_EAR_DETECTION);
    }

    public BeeError toggleEarDetectionStatus() {
        RealtekEarbuds earbuds = earbuds();
        return earbuds.request(() -> {
            earbuds.earDetection = !earbuds.earDetection;
            earbuds.reportInfo(RealtekEarbuds.INFO_EAR_DETECTION);
        });
    }

    /** Answers indicator 25. */
    public BeeError setListeningMode(byte mode) {
        RealtekEarbuds earbuds = earbuds();
        return earbuds.request(() -> {
            earbuds.listeningMode = mode;
            earbuds.reportInfo(RealtekEarbuds.INFO_LISTENING_MODE);
        });
    }

    /** Answers indicator 40. */
    public BeeError getListeningModeCycle() {
        return report(RealtekEarbuds.INFO_LISTENING_MODE_CYCLE);
    }

    public BeeError queryListeningModeInfo() {
        return report(RealtekEarbuds.INFO_LISTENING_MODE_CYCLE);
    }

    /** Answers indicator 33; the level stays within 0 and 15. */
    public BeeError aptVolumeUp() {
        return stepAptVolume(1);
    }

    public BeeError aptVolumeDown() {
        return stepAptVolume(-1);
    }

    private BeeError stepAptVolume(int step) {
        RealtekEarbuds earbuds = earbuds();
        return earbuds.request(() -> {
            earbuds.setAptLevel(earbuds.aptLevel + step);
            earbuds.reportInfo(RealtekEarbuds.INFO_APT_VOLUME);
        });
    }

    /** Answers indicator 38: 0 when the buttons work, 1 when they are locked. */
    public BeeError getLockButtonState() {
        return report(RealtekEarbuds.INFO_LOCK_BUTTON);
    }

    public BeeError toggleLockButton() {
        RealtekEarbuds earbuds = earbuds();
        return earbuds.request(() -> {
            earbuds.lockButton = (byte) (earbuds.lockButton == 0 ? 1 : 0);
            earbuds.reportInfo(RealtekEarbuds.INFO_LOCK_BUTTON);
        });
    }

    /** Answers indicators 35, 36 and 37. */
    public BeeError getSupportedMmiList() {
        return report(RealtekEarbuds.INFO_SUPPORTED_MMI);
    }

    public BeeError getSupportedCallStatus() {
        return report(RealtekEarbuds.INFO_SUPPORTED_CALL_STATUS);
    }

    public BeeError getSupportedClickType() {
        return report(RealtekEarbuds.INFO_SUPPORTED_CLICK_TYPE);
    }

    /** Answers onKeyMapSettingsReported. */
    public BeeError getKeyMmiMap() {
        RealtekEarbuds earbuds = earbuds();
        return earbuds.request(earbuds::reportKeyMap);
    }

    /**
     * Sets one key: {bud (1 or 2), 0, click type (1 to 5), action}. Answers operation 20 with
     * status 0, or 1 when the key does not exist.
     */
    public BeeError setKeyMmiMap(byte[] parameters) {
        RealtekEarbuds earbuds = earbuds();
        if (parameters == null || parameters.length != 4) {
            return new BeeError(BeeError.INVALID_REQUEST, "a key is four bytes");
        }
        int key = parameters[0] * 10 + parameters[2];
        return earbuds.request(() -> {
            boolean known = earbuds.keyMap.containsKey(key);
            if (known) {
                earbuds.keyMap.put(key, parameters[3]);
            }
            earbuds.reportOperation(RealtekEarbuds.OPERATION_SET_KEY_MMI, known ? 0 : 1);
        });
    }
}
