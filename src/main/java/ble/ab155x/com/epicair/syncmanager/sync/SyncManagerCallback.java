package ble.ab155x.com.epicair.syncmanager.sync;

/**
 * Receives state and data notifications; both methods do nothing unless overridden.
 */
public abstract class SyncManagerCallback {

    public void onStateChanged(int state) {
    }

    public void onDataChanged() {

    }
}
