package ble.ab155x.com.epicair;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * The host's part of running the app under Robolectric: Android reports the earbuds as bonded
 * and A2DP-connected, the runtime permissions are granted, AirohaService's binder is served, and
 * the main looper runs while the earbuds answer from their own threads.
 */
public final class EarbudsHost {

    private static final long STEP_MS = 25;

    private BluetoothA2dp a2dp;

    /** Reports earbuds of this name and address as bonded and A2DP-connected. */
    public void connectEarbuds(String name, String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        adapter().setBondedDevices(Collections.singleton(device));
        a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        shadowOf(a2dp).addDevice(device, BluetoothProfile.STATE_CONNECTED);
        adapter().setProfileProxy(BluetoothProfile.A2DP, a2dp);
    }

    /** An A2DP service with no earbuds connected. */
    public void noEarbuds() {
        a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        adapter().setProfileProxy(BluetoothProfile.A2DP, a2dp);
    }

    private static ShadowBluetoothAdapter adapter() {
        return shadowOf(BluetoothAdapter.getDefaultAdapter());
    }

    public ActivityController<MainActivity> launch(boolean grantPermissions) {
        Application app = RuntimeEnvironment.getApplication();
        if (grantPermissions) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        }
        AirohaService service = Robolectric.setupService(AirohaService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AirohaService.class), service.onBind(null));
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Runs the main looper, with its clock kept in step with real time, until the condition holds
     * or the timeout passes. Android hands out a new A2DP proxy whenever the app closed the last.
     */
    public boolean runUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            if (a2dp != null && !adapter().hasActiveProfileProxy(BluetoothProfile.A2DP)) {
                adapter().setProfileProxy(BluetoothProfile.A2DP, a2dp);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(STEP_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Runs the app for the given time. */
    public void run(long millis) {
        runUntil(() -> false, millis);
    }
}
