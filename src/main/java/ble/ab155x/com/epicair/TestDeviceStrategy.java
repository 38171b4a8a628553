/*
 * Supplies fixed connection settings to the SDK: a 90000 ms connect timeout, three retries on
 * failure, and zero for the offline timeout and the scan interval and window.
 */
package ble.ab155x.com.epicair;

import com.airoha.sdk.api.device.ApiStrategy;

public class TestDeviceStrategy extends ApiStrategy {

    int mMaxRetryOnFail;
    int mConnectTimeoutMs;

    public TestDeviceStrategy(){
        mConnectTimeoutMs = 90000;
        mMaxRetryOnFail = 3;
    }

    @Override
    public int getOfflineTimeout() {
        return 0;
    }

    @Override
    public int getNextScanInterval() {
        return 0;
    }

    @Override
    public int getNextScanWindow() {
        return 0;
    }

    @Override
    public int getMaxRetryOnFail() {
        return mMaxRetryOnFail;
    }

    @Override
    public int getConnectTimeout() {
        return mConnectTimeoutMs;
    }

    /**
     * Nothing is reset because the settings never change after construction.
     */
    @Override
    public void reset() {

    }
}
