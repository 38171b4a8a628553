package ble.ab155x.com.epicair.controlPage;

import android.view.View;

import ble.ab155x.com.epicair.MainFragment;

public class FunctionControl {
    protected MainFragment mainFragment;
    protected View rootView;

    /**
     * Milliseconds for Object.wait, here 5000.
     */
    protected static final int SYNC_LOCK_WAIT_TIME = 5 * 1000;

    protected Object mSyncLock = new Object();
    protected boolean isNeedSyncLock = false;

    public FunctionControl(MainFragment mainFragment, View rootView) {
        this.mainFragment = mainFragment;
        this.rootView = rootView;
    }

    // Blocks until notifySyncAck() is called or the timeout elapses, only while a sync is pending
    protected void waitSyncAck() {
        synchronized (mSyncLock) {
            if (isNeedSyncLock) {
                try {
                    // Returns after at most 5 s, ack or not.
                    mSyncLock.wait(SYNC_LOCK_WAIT_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected void notifySyncAck() {
        synchronized (mSyncLock) {
            // Clearing the flag under the lock makes a later waitSyncAck() return at once.
            isNeedSyncLock = false;
            mSyncLock.notifyAll();
        }
    }

    protected void waitSyncAck(Object syncObj) {
        synchronized (syncObj) {
            try {
                // Waits unconditionally, so a notifySyncAck(syncObj) issued before this call is
                // not remembered and the full timeout elapses.
                syncObj.wait(SYNC_LOCK_WAIT_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    protected void notifySyncAck(Object syncObj) {
        synchronized (syncObj) {
            syncObj.notifyAll();
        }
    }
}
