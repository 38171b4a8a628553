package ble.ab155x.com.epicair.controlPage;

import android.view.View;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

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
    // Lock objects whose ack came while no thread waited on them.
    private final Set<Object> mAckedSyncObjs = Collections.synchronizedSet(new HashSet<>());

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
                // An ack that came before this call is taken at once instead of waiting for one.
                if (!mAckedSyncObjs.remove(syncObj)) {
                    syncObj.wait(SYNC_LOCK_WAIT_TIME);
                    mAckedSyncObjs.remove(syncObj);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    protected void notifySyncAck(Object syncObj) {
        synchronized (syncObj) {
            mAckedSyncObjs.add(syncObj);
            syncObj.notifyAll();
        }
    }
}
