/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.dfu.utils;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.Throughput;

public abstract class DfuAdapter {

    /** Adapter states: 258 ready, 527 device info available, 4097 disconnected. */
    public static final int STATE_INIT_OK = 258;
    public static final int STATE_PREPARED = 527;
    public static final int STATE_DISCONNECTED = 4097;
    /** Procedure states: 514 started, 521 sending the image, 258 done. */
    public static final int PROGRESS_STARTED = 514;
    public static final int PROGRESS_IMAGE_SENDING = 521;
    public static final int PROGRESS_COMPLETED = 258;

    public abstract static class DfuHelperCallback {
        public void onStateChanged(int state) {
        }

        public void onError(int type, int code) {
        }

        public void onProcessStateChanged(int state, Throughput throughput) {
        }

        public void onProgressChanged(DfuProgressInfo progressInfo) {
        }
    }
}
