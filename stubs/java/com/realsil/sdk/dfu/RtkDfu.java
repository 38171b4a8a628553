/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.dfu;

import android.content.Context;

public class RtkDfu {
    public static boolean DEBUG_ENABLE;

    public static void initialize(Context context, boolean debug) {
        DEBUG_ENABLE = debug;
    }
}
