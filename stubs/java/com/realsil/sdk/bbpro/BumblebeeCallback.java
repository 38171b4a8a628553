/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro;

/** Link states: 264 connected and ready, 260 disconnected. */
public abstract class BumblebeeCallback {
    public static final int STATE_DISCONNECTED = 260;
    public static final int STATE_DATA_PREPARED = 264;

    public void onStateChanged(int state) {
    }

    public void onServiceConnectionStateChanged(boolean connected) {
    }
}
