/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.core;

import android.content.Context;

import com.realsil.sdk.core.logger.ZLogger;

public class RtkCore {
    public static boolean VDBG = false;

    public static void initialize(Context context, RtkConfigure configure) {
        ZLogger.configure(configure.logTag, configure.printLog, configure.debugEnabled);
    }
}
