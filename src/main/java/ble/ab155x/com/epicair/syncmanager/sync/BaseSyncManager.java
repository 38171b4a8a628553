/*
 * Runs a synchronization procedure on a background thread and reports progress as integer states
 * to one registered SyncManagerCallback. startSync launches a SyncThread whose run calls sync.
 * sync publishes the busy state, runs the overridable processSyncProcedure, then publishes
 * completed or aborted depending on isSyncAborted. innerCheck reports whether a procedure may go
 * on. waitSyncAck and notifySyncAck let one thread block up to SYNC_LOCK_WAIT_TIME ms until
 * another signals. stopSync and destroy set the abort flag, interrupt the thread and publish the
 * aborted state.
 */
package ble.ab155x.com.epicair.syncmanager.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.core.logger.ZLogger;

public abstract class BaseSyncManager {
    /**
     * Every state value carries either the idle bit 0x0100 or the busy bit 0x0200 above a small
     * code. The mask tests in isBusy and startSync look only at that bit.
     */
    final static public int STATE_IDLE_MASK = 0x0100; /* synchronization manager in idle state */
    final static public int STATE_INIT = STATE_IDLE_MASK | 0x01; /* synchronization manager in idle state */
    final static public int STATE_DISCONNECTED = STATE_IDLE_MASK | 0x02; /* synchronization manager in idle state */
    final static public int STATE_CONNECTED = STATE_IDLE_MASK | 0x03; /* synchronization manager in idle state */
    final static public int STATE_SYNC_COMPLETED = STATE_IDLE_MASK | 0x04; /* synchronization manager in idle state */
    final static public int STATE_DATA_SYNC_FAILED = STATE_IDLE_MASK | 0x05; /* synchronization manager in idle state */
    final static public int STATE_DATA_SYNC_ABORTED = STATE_IDLE_MASK | 0x06; /* synchronization manager in idle state */

    final static public int STATE_BUSY_MASK = 0x0200; /* synchronization manager in busy state */
    final static public int STATE_DATA_SYNC_PROCESSING = STATE_BUSY_MASK | 0x01; /* data sync in progress */

    protected static final int SYNC_LOCK_WAIT_TIME = 5000;

    protected boolean VDBG = false;

    protected BeeProManager mBeeProManager;
    private SyncThread mSyncThread;

    protected Context mContext;
    protected SyncManagerCallback mSyncCallback;

    protected int mState = STATE_INIT;
    protected final Object mStateLock;
    protected boolean isSyncAborted = false;

    protected Object mSyncLock = new Object();
    protected boolean isNeedSyncLock = false;

    public BaseSyncManager() {
        mStateLock = new Object();
    }

    public boolean isBusy() {
        return (mState & STATE_BUSY_MASK) == STATE_BUSY_MASK;
    }

    public boolean isBusy(int targetState) {
        int state = mState;
        if ((state & STATE_BUSY_MASK) != STATE_BUSY_MASK) {
            return false;
        } else {
            // The whole value is compared, so a busy state counts only up to targetState. With the
            // single busy state 0x0201, isBusy(0x0201) is true and isBusy(0x0200) is false.
            return state <= targetState;
        }
    }

    public int getState() {
        return mState;
    }

    /**
     * Returns false to stop the procedure. A missing manager or a dropped connection also sets the
     * abort flag and publishes STATE_DISCONNECTED, while an abort flag that is already set only
     * logs.
     */
    protected boolean innerCheck() {
        if (mBeeProManager == null) {
            isSyncAborted = true;
            notifyStateChanged(STATE_DISCONNECTED, true);
            ZLogger.v("sync interrupted, mBeeProManager not initialized");
            return false;
        }

        if (!mBeeProManager.isConnected()) {
            isSyncAborted = true;
            notifyStateChanged(STATE_DISCONNECTED, true);
            ZLogger.v("sync interrupted, because of connection disconnected");
            return false;
        }

        if (isSyncAborted) {
            ZLogger.v(getTag() + "sync aborted");
            return false;
        }

        return true;
    }

    public synchronized boolean startSync() {
        synchronized (mStateLock) {
            int state = mState;
            if ((state & STATE_BUSY_MASK) == STATE_BUSY_MASK) {
                ZLogger.v(String.format("already STATE_BUSY_MASK, state=0x%04X", state));
                // Returns true without starting anything when a sync is already busy. The method
                // returns false only when even a fresh thread fails to start.
                return true;
            }
        }
        try {
            if (mSyncThread == null) {
                mSyncThread = new SyncThread();
                mSyncThread.start();
            } else {
                ZLogger.v(VDBG, "sync thread isAlive:" + mSyncThread.isAlive());
                if (mSyncThread.isAlive()) {
                    ZLogger.v(VDBG, "sync thread is already started");
                } else {
                    ZLogger.d(VDBG, "restart sync thread when it's dead");
                    // A finished thread stays in mSyncThread after sync returns. Thread.start on
                    // such a thread throws IllegalThreadStateException, so this call lands in the
                    // catch below, which replaces it with a new thread.
                    mSyncThread.start();
                }
            }
        } catch (Exception e) {
            ZLogger.v(e.toString());
            try {
                mSyncThread = new SyncThread();
                mSyncThread.start();
            } catch (Exception e1) {
                ZLogger.e(e1.toString());
                return false;
            }
        }
        return true;
    }

    public void stopSync() {
        ZLogger.d("stop Sync ...");
        // Setting the flag first makes innerCheck fail and makes a running sync end with the
        // aborted state. The interrupt also ends a waitSyncAck in progress early.
        isSyncAborted = true;

        if (mSyncThread != null) {
            mSyncThread.interrupt();
            mSyncThread = null;
        }

        // This is published even when no sync is running. A sync still running publishes the
        // aborted state again when its procedure returns.
        notifyStateChanged(STATE_DATA_SYNC_ABORTED, true);
    }

    public void destroy() {
        ZLogger.v(getTag() + " destroy");
        // Stopping before unregistering lets the registered callback still receive the aborted
        // state.
        stopSync();
        unregisterCallback();
    }

    /**
     * wait up to SYNC_LOCK_WAIT_TIME ms for the sync acknowledgement
     */
    protected void waitSyncAck() {
        synchronized (mSyncLock) {
            // isNeedSyncLock must be set to true before the request that expects an
            // acknowledgement. If notifySyncAck has already run, the flag is false and the wait is
            // skipped, so an early reply is not lost. A timeout and an interrupt both simply
            // return, so the caller cannot tell them apart from an acknowledgement.
            if (isNeedSyncLock) {
                try {
                    mSyncLock.wait(SYNC_LOCK_WAIT_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * release the thread waiting for the sync acknowledgement
     */
    protected void notifySyncAck() {
        synchronized (mSyncLock) {
            isNeedSyncLock = false;
            mSyncLock.notifyAll();
        }
    }

    public void dumpDeviceInfo() {

    }

    public String getTag() {
        return "";
    }

    public void registerCallback(@NonNull SyncManagerCallback callback) {
        mSyncCallback = callback;
    }

    public void unregisterCallback() {
        mSyncCallback = null;
    }

    /**
     * The callback runs outside the lock and even when the state is unchanged. It gets the state
     * this call set, whatever another thread has set since.
     */
    protected void notifyStateChanged(int newState, boolean notifyEnabled) {
        int oldState;

        synchronized (mStateLock) {
            oldState = mState;
            if (newState != oldState) {
                ZLogger.v(String.format("%s-syncState 0x%04X > 0x%04X", getTag(), oldState, newState));
                mState = newState;
            }
        }

        if (notifyEnabled) {
            SyncManagerCallback callback = mSyncCallback;
            if (callback != null) {
                callback.onStateChanged(newState);
            }
        }
    }

    protected void notifyDataChanged() {
        SyncManagerCallback callback = mSyncCallback;
        if (callback != null) {
            callback.onDataChanged();
        }
    }

    public void sync() {
        // The flag is reset before the busy state is published, so a stopSync that sees that
        // state is kept. The procedure's return value is ignored, and the outcome depends only on
        // this flag.
        isSyncAborted = false;
        notifyStateChanged(STATE_DATA_SYNC_PROCESSING, true);
        processSyncProcedure();
        if (!isSyncAborted) {
            // Leaving the flag set after success makes innerCheck return false until the next sync
            // clears it.
            isSyncAborted = true;
            notifyStateChanged(STATE_SYNC_COMPLETED, true);
        } else {
            notifyStateChanged(STATE_DATA_SYNC_ABORTED, true);
        }
    }

    /**
     * Hook for subclasses. The base version does nothing and reports success.
     */
    public boolean processSyncProcedure() {
        return true;
    }

    private class SyncThread extends Thread {

        @Override
        public void run() {
            super.run();
            sync();
        }
    }
}
