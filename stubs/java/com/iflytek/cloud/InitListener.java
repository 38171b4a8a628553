/* Stand-in for the iFlytek speech SDK (not served by any registry; no cloud): a local synthesizer. */
package com.iflytek.cloud;

public interface InitListener {
    /** 0 when the engine is ready. */
    void onInit(int code);
}
