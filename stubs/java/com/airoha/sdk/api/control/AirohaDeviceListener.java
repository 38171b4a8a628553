/* Stand-in for the Airoha SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.airoha.sdk.api.control;

import com.airoha.sdk.api.message.AirohaBaseMsg;
import com.airoha.sdk.api.utils.AirohaStatusCode;

/** onRead answers a read; onChanged answers a write and reports changes made on the earbuds. */
public interface AirohaDeviceListener {
    void onRead(AirohaStatusCode code, AirohaBaseMsg msg);

    void onChanged(AirohaStatusCode code, AirohaBaseMsg msg);
}
