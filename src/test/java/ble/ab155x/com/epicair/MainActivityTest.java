/*
 * Checks MainActivity's startup and banner behaviour when no earbuds are connected. Every test
 * calls host.noEarbuds() before launching, with permissions granted (launch(true)) or denied
 * (launch(false)). The tests then inspect the window flags, the started service, the log file, the
 * permission request, toasts, the A2DP proxy state and the result of banner clicks.
 */
package ble.ab155x.com.epicair;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final EarbudsHost host = new EarbudsHost();

    @Test
    public void startShowsTheMainScreenAndWritesTheInitialLog() throws Exception {
        // Must come before launch so the activity's first look for earbuds finds none.
        host.noEarbuds();
        Activity activity = host.launch(true).get();
        host.run(100);

        assertNotNull(activity.findViewById(R.id.noise_block));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(AirohaService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // Exactly one log file is expected under the files directory's logs folder, and it must
        // record the app version string.
        File[] logs = new File(activity.getFilesDir(), "logs").listFiles();
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("Create Initial log. APP is running.") && log.contains("Ver:2.5"));
    }

    @Test
    public void withoutPermissionsItAsksForThemAndWritesNoLog() {
        host.noEarbuds();
        Activity activity = host.launch(false).get();

        // assertArrayEquals compares position by position, so these permissions must be requested
        // in this exact order.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Without permissions, the logs folder is never created.
        assertFalse(new File(activity.getFilesDir(), "logs").exists());
    }

    /**
     * True while an A2DP profile proxy from the default adapter is still open on the shadow
     * adapter.
     */
    private static boolean a2dpProxyOpen() {
        return shadowOf(BluetoothAdapter.getDefaultAdapter()).hasActiveProfileProxy(BluetoothProfile.A2DP);
    }

    @Test
    public void withNoEarbudsConnectedThePollShowsTheConnectToastUntilTheScreenIsDestroyed() {
        host.noEarbuds();
        ActivityController<MainActivity> controller = host.launch(true);
        Activity activity = controller.get();

        String connect = activity.getString(R.string.connect_device);
        assertTrue(host.runUntil(() -> connect.equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A poll that finds no earbuds closes the proxy it was given.
        assertTrue(host.runUntil(() -> !a2dpProxyOpen(), 4000));

        controller.pause().stop().destroy();
        // After destroy, the proxy is asserted to stay open for the full 4000 ms, which shows no
        // further poll reaches the step that closes it.
        assertFalse(host.runUntil(() -> !a2dpProxyOpen(), 4000));
    }

    @Test
    public void aBannerTapBeforeConnectingAlertsAndOpensNothing() {
        host.noEarbuds();
        Activity activity = host.launch(true).get();
        host.run(100);

        activity.findViewById(R.id.noise_block).performClick();

        // Tapping a banner before connecting shows the connect_device alert, and the noise detail
        // panel stays collapsed.
        assertEquals(activity.getString(R.string.connect_device), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(((UMExpandLayout) activity.findViewById(R.id.noise_detail)).isExpand());
    }

    @Test
    public void theTileBannerOpensItsLink() {
        host.noEarbuds();
        Activity activity = host.launch(true).get();
        host.run(100);

        activity.findViewById(R.id.tile_block).performClick();

        // The tile_block banner starts an ACTION_VIEW intent carrying its fixed link rather than
        // opening any in-app panel.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://tile.app.link/add_device?brand_code=JLAB&source=JLAB"), intent.getData());
    }
}
