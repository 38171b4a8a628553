package ble.ab155x.com.epicair.syncmanager.sync;

/**
 * Extends SyncManagerCallback with equalizer and gaming-mode notifications, all defaulting to
 * no-ops.
 */
public abstract class EqSyncCallback extends SyncManagerCallback{

    public void onEqEntryIndexChanged() {
    }

    public void onEqStateChanged() {
    }

    public void onGamingModeStateChanged() {
    }
}
