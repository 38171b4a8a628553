/* Stand-in for the Airoha SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.airoha.sdk.api.message;

import com.airoha.sdk.api.utils.AirohaMessageID;

import java.util.List;

public class AirohaGestureMsg extends AirohaBaseMsg {
    public AirohaGestureMsg(List<AirohaGestureSettings> settings) {
        super(AirohaMessageID.GESTURE_STATUS, settings);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<AirohaGestureSettings> getMsgContent() {
        return (List<AirohaGestureSettings>) super.getMsgContent();
    }
}
