/*
 * Exercises the app against simulated earbuds whose chip is set to REALTEK through the
 * "earbuds.chip" property. connect() is a shared helper that FirmwareUpdateTest and
 * RealtekEqualizerTest also call. earbuds() exposes the simulated device state held by
 * BeeProManager.G, so tests can check what the app wrote to it. The tests cover connecting and
 * dropping, the readiness timeout, the be-aware level, key mapping and locking, ear-detection
 * auto-play, and callbacks arriving after the screen is destroyed.
 */
package ble.ab155x.com.epicair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.airoha.sdk.AirohaConnector;
import com.airoha.sdk.AirohaSDK;
import com.airoha.sdk.api.message.AirohaBaseMsg;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.RealtekEarbuds;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.vendor.VendorModelCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class RealtekEarbudsTest {

    private final EarbudsHost host = new EarbudsHost();

    @After
    public void clearSettings() {
        // Cleared after each test so later tests do not inherit the chip choice or the address
        // override.
        System.clearProperty("earbuds.chip");
        System.clearProperty("earbuds.address");
    }

    /**
     * Returns only once the right battery text is non-empty, which is taken as the sign the
     * earbuds have connected and reported. It waits up to 20 seconds and fails the assertion
     * otherwise.
     */
    static Activity connect(EarbudsHost host) {
        System.setProperty("earbuds.chip", "REALTEK");
        host.connectEarbuds("JBuds Air Pro", AirohaEarbudsTest.ADDRESS);
        Activity activity = host.launch(true).get();
        TextView right = activity.findViewById(R.id.right_b);
        assertTrue(host.runUntil(() -> right.getText().length() > 0, 20000));
        return activity;
    }

    /**
     * The device state the app writes to; tests poll its fields to confirm that a UI action
     * reached the earbuds.
     */
    static RealtekEarbuds earbuds() {
        return BeeProManager.G.getEarbuds();
    }

    @Test
    public void afterStatus1022TheNextPollConnectsTheRealtekEarbudsUntilTheyDrop() {
        Activity activity = connect(host);

        assertTrue(BeeProManager.G.isConnected());
        assertEquals(R.drawable.jbuds_air_pro_title, AirohaEarbudsTest.imageOf(activity, R.id.epic_title));
        assertEquals(R.drawable.jlab_jbuds_air_pro, AirohaEarbudsTest.imageOf(activity, R.id.epic_img));
        // The simulated earbuds report 90% left and 80% right, shown with the side label.
        assertEquals("Left 90%", ((TextView) activity.findViewById(R.id.left_b)).getText().toString());
        assertEquals("Right 80%", ((TextView) activity.findViewById(R.id.right_b)).getText().toString());

        BeeProManager.G.disconnect();
        TextView left = activity.findViewById(R.id.left_b);
        // A drop clears the battery text, and the product image is removed too.
        assertTrue(host.runUntil(() -> left.getText().length() == 0, 2000));
        assertNull(((ImageView) activity.findViewById(R.id.epic_img)).getDrawable());
    }

    @Test
    public void earbudsThatNeverGetReadyAreDroppedAfterEightSeconds() {
        System.setProperty("earbuds.chip", "REALTEK");
        // The REALTEK side is given an address different from AirohaEarbudsTest.ADDRESS, the
        // address host.connectEarbuds uses. The test expects no Realtek connection to hold in this
        // case.
        System.setProperty("earbuds.address", "00:1A:7D:DA:71:14");
        // Written from the connection listener and read by the polling condition, so a thread-safe
        // list is used.
        List<Long> notAiroha = new CopyOnWriteArrayList<>();
        host.connectEarbuds("JBuds Air Pro", AirohaEarbudsTest.ADDRESS);
        host.launch(true);
        AirohaSDK.getInst().getAirohaDeviceConnector().registerConnectionListener(new AirohaConnector.AirohaConnectionListener() {
            @Override
            public void onStatusChanged(int status) {
                if (status == 1022) {
                    notAiroha.add(System.currentTimeMillis());
                }
            }

            @Override
            public void onDataReceived(AirohaBaseMsg msg) {
            }
        });

        // Waits for two status 1022 reports. The gap between them must be at least 8000 ms, and
        // afterwards BeeProManager must report no connection.
        assertTrue(host.runUntil(() -> notAiroha.size() == 2, 25000));
        assertTrue(notAiroha.get(1) - notAiroha.get(0) >= 8000);
        assertFalse(BeeProManager.G.isConnected());
    }

    @Test
    public void theBeAwarePanelReadsStepsAndResetsTheEarbudsLevel() {
        Activity activity = connect(host);
        View detail = activity.findViewById(R.id.noise_detail);
        SeekBar beAware = detail.findViewById(R.id.anc_beaware_seek).findViewById(R.id.anc_seek);
        // The earbuds report be-aware level 8. In this mode the low ANC block is hidden and
        // be_aware_block is fully opaque.
        assertTrue(host.runUntil(() -> beAware.getProgress() == 8, 3000));
        assertEquals(View.GONE, detail.findViewById(R.id.anc_low_block).getVisibility());
        assertEquals(1f, detail.findViewById(R.id.be_aware_block).getAlpha(), 0f);

        // One plus tap raises the earbuds' level from 8 to 9. The extra 200 ms lets the slider
        // settle on 9.
        detail.findViewById(R.id.anc_beaware_seek).findViewById(R.id.anc_plus).performClick();
        assertTrue(host.runUntil(() -> earbuds().aptLevel == 9, 2000));
        host.run(200);
        assertEquals(9, beAware.getProgress());

        detail.findViewById(R.id.reset_button).performClick();
        // Reset restores level 12 on both the slider and the earbuds.
        assertTrue(host.runUntil(() -> beAware.getProgress() == 12, 2000));
        assertEquals(12, earbuds().aptLevel);
    }

    @Test
    public void touchControlsChangeLockAndResetTheEarbudsKeys() {
        Activity activity = connect(host);
        Spinner left1x = activity.findViewById(R.id.left_tap_1x_spin);
        // After syncing, the left single-tap spinner sits at position 0 and the right one at
        // position 1.
        assertTrue(host.runUntil(() -> left1x.getSelectedItemPosition() == 0, 3000));
        assertEquals(1, ((Spinner) activity.findViewById(R.id.right_tap_1x_spin)).getSelectedItemPosition());
        View detail = activity.findViewById(R.id.area_control_detail);

        left1x.setSelection(5);
        detail.findViewById(R.id.set_button).performClick();
        // Choosing position 5 and pressing set writes value 9 under key 11 of the earbuds' key
        // map.
        assertTrue(host.runUntil(() -> earbuds().keyMap.get(11) == 9, 3000));

        Button activate = activity.findViewById(R.id.activate_btn);
        activate.performClick();
        String locked = activity.getString(R.string.activate_ctrl);
        // Locking changes the button text to activate_ctrl and sets the earbuds' lockButton to 1.
        assertTrue(host.runUntil(() -> locked.contentEquals(activate.getText()), 2000));
        assertEquals(1, earbuds().lockButton);

        detail.findViewById(R.id.reset_button).performClick();
        // Reset returns the spinner to position 0 and key 11 back to 49.
        assertTrue(host.runUntil(() -> left1x.getSelectedItemPosition() == 0, 4000));
        assertEquals(49, (int) earbuds().keyMap.get(11));
    }

    @Test
    public void theAutoPlaySwitchReadsAndTogglesTheEarbuds() {
        Activity activity = connect(host);
        SwitchCompat autoPlay = activity.findViewById(R.id.auto_switch);
        // The switch starts checked, mirroring the earbuds' ear detection being on.
        assertTrue(host.runUntil(autoPlay::isChecked, 2000));

        autoPlay.performClick();

        assertTrue(host.runUntil(() -> !earbuds().earDetection, 2000));
        host.run(200);
        // The 200 ms run lets the switch pick up the earbuds' new state before it is checked.
        assertFalse(autoPlay.isChecked());

        // Another app turns it back on: the switch shows it and sends nothing back.
        List<Integer> reports = new CopyOnWriteArrayList<>();
        BeeProManager.G.registerVendorModelCallback(new VendorModelCallback() {
            @Override
            public void onDeviceInfoChanged(int indicator, DeviceInfo info) {
                reports.add(indicator);
            }
        });
        // Toggles ear detection from outside the app's UI, as another app would.
        BeeProManager.G.getVendorClient().toggleEarDetectionStatus();
        assertTrue(host.runUntil(autoPlay::isChecked, 2000));
        host.run(500);
        // Exactly one device-info report means the app only reflected the change and did not write
        // ear detection back.
        assertEquals(1, reports.size());
        assertTrue(earbuds().earDetection);
    }

    @Test
    public void aDestroyedScreenGetsNoMoreCallsFromTheEarbuds() {
        // Collects uncaught exceptions from any thread during the test. The previous handler is
        // restored in the finally block so later tests keep normal crash reporting.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            System.setProperty("earbuds.chip", "REALTEK");
            host.connectEarbuds("JBuds Air Pro", AirohaEarbudsTest.ADDRESS);
            ActivityController<MainActivity> controller = host.launch(true);
            TextView right = controller.get().findViewById(R.id.right_b);
            assertTrue(host.runUntil(() -> right.getText().length() > 0, 20000));
            // Gives the connection a second to settle before the screen is torn down.
            host.run(1000);

            controller.pause().stop().destroy();
            // Both an ear-detection change and a disconnect arrive after destroy; neither may
            // reach the destroyed screen and throw.
            BeeProManager.G.getVendorClient().toggleEarDetectionStatus();
            BeeProManager.G.disconnect();
            host.run(500);

            assertEquals(Collections.emptyList(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
