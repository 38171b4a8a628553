/* Stand-in for the Airoha SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.airoha.sdk.api.message;

import com.airoha.sdk.api.utils.AirohaMessageID;

public class AirohaBaseMsg {
    private final AirohaMessageID msgID;
    private final Object content;

    public AirohaBaseMsg(AirohaMessageID msgID, Object content) {
        this.msgID = msgID;
        this.content = content;
    }

    public AirohaMessageID getMsgID() {
        return msgID;
    }

    public Object getMsgContent() {
        return content;
    }
}
