/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.core.logger;

import android.util.Log;

/** Logs to logcat under the tag RtkCore.initialize configured; v and d only in debug mode. */
public class ZLogger {
    private static volatile String tag = "RtkCore";
    private static volatile boolean print = true;
    private static volatile boolean debug = false;

    public static void configure(String logTag, boolean printLog, boolean debugEnabled) {
        tag = logTag;
        print = printLog;
        debug = debugEnabled;
    }

    public static void v(String msg) {
        v(true, msg);
    }

    public static void v(boolean enabled, String msg) {
        if (print && debug && enabled) {
            Log.v(tag, msg);
        }
    }

    public static void d(String msg) {
        d(true, msg);
    }

    public static void d(boolean enabled, String msg) {
        if (print && debug && enabled) {
            Log.d(tag, msg);
        }
    }

    public static void w(String msg) {
        if (print) {
            Log.w(tag, msg);
        }
    }

    public static void e(String msg) {
        if (print) {
            Log.e(tag, msg);
        }
    }
}
