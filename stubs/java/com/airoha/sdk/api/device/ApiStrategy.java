/* Stand-in for the Airoha SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.airoha.sdk.api.device;

/** Connection timing that the app hands to the SDK with each device. */
public abstract class ApiStrategy {
    public abstract int getOfflineTimeout();

    public abstract int getNextScanInterval();

    public abstract int getNextScanWindow();

    public abstract int getMaxRetryOnFail();

    public abstract int getConnectTimeout();

    public abstract void reset();
}
