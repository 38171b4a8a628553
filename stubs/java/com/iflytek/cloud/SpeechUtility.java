/* Stand-in for the iFlytek speech SDK (not served by any registry; no cloud): a local synthesizer. */
package com.iflytek.cloud;

import android.content.Context;

/** Holds the app's registration ("appid=..."); synthesizers can only be created after it. */
public class SpeechUtility {
    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }

    static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
