package ble.ab155x.com.epicair;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Service that MainFragment starts and binds to, so the app keeps running while the earbuds are
 * in use.
 */
public class AirohaService extends Service {

    private final IBinder mBinder = new LocalBinder();

    public class LocalBinder extends Binder {
        public AirohaService getService() {
            return AirohaService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
