/*
 * Robolectric tests that run MainActivity against simulated earbuds, chosen through the
 * earbuds.chip and earbuds.tws system properties. EarbudsHost reports the device to Android and
 * drives the main looper. connect sets the chip, launches the app and waits for the right battery
 * text. Each test then works the UI and checks both the views and the earbuds' own state. It reads
 * that state through ask, which queries the SDK's device control directly. The properties are
 * cleared after every test so one test's chip does not leak into the next.
 */
package ble.ab155x.com.epicair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.airoha.sdk.AB155xDeviceControl;
import com.airoha.sdk.AirohaSDK;
import com.airoha.sdk.api.control.AirohaDeviceListener;
import com.airoha.sdk.api.message.AirohaAncSettings;
import com.airoha.sdk.api.message.AirohaBaseMsg;
import com.airoha.sdk.api.message.AirohaEqSettings;
import com.airoha.sdk.api.message.AirohaGestureSettings;
import com.airoha.sdk.api.utils.AirohaStatusCode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class AirohaEarbudsTest {

    static final String ADDRESS = "00:1A:7D:DA:71:13";

    /**
     * JUnit creates a new test instance per method, so each test gets its own host.
     */
    private final EarbudsHost host = new EarbudsHost();

    @After
    public void clearSettings() {
        // Runs after every test, including failed ones.
        System.clearProperty("earbuds.chip");
        System.clearProperty("earbuds.tws");
    }

    /**
     * Fails the calling test when the right battery text is still empty after 15000 ms.
     */
    static Activity connect(EarbudsHost host, String chip, String name) {
        System.setProperty("earbuds.chip", chip);
        host.connectEarbuds(name, ADDRESS);
        Activity activity = host.launch(true).get();
        TextView right = activity.findViewById(R.id.right_b);
        assertTrue(host.runUntil(() -> right.getText().length() > 0, 15000));
        return activity;
    }

    static int imageOf(Activity activity, int id) {
        // Gives the resource id the ImageView's drawable was created from, so it can be compared
        // with R.drawable constants.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Asks the earbuds directly, as a second app on the same link would. */
    static AirohaBaseMsg ask(Consumer<AirohaDeviceListener> request) throws Exception {
        // Listeners may fire on other threads; the future carries the first message across and
        // ignores any later one. get waits at most 5 s and throws on timeout, failing the test.
        CompletableFuture<AirohaBaseMsg> answer = new CompletableFuture<>();
        request.accept(new AirohaDeviceListener() {
            @Override
            public void onRead(AirohaStatusCode code, AirohaBaseMsg msg) {
                answer.complete(msg);
            }

            @Override
            public void onChanged(AirohaStatusCode code, AirohaBaseMsg msg) {
                // Writes answer through onChanged and reads through onRead, so both complete the
                // same future.
                answer.complete(msg);
            }
        });
        return answer.get(5, TimeUnit.SECONDS);
    }

    static AB155xDeviceControl earbuds() {
        // The same SDK singleton the app talks through, so answers show what the app actually
        // wrote.
        return AirohaSDK.getInst().getAirohaDeviceControl();
    }

    @Test
    public void ab155xEarbudsShowTheirImagesAndBattery() {
        Activity activity = connect(host, "AB155x", "Epic Air ANC");

        assertEquals(R.drawable.word1, imageOf(activity, R.id.epic_title));
        assertEquals(R.drawable.epic_air_anc, imageOf(activity, R.id.epic_img));
        // The AB155x layout hides the tile block, and the battery texts show the 90% and 75%
        // levels the simulated pair reports.
        assertEquals(View.GONE, activity.findViewById(R.id.tile_block).getVisibility());
        assertEquals("Left 90%", ((TextView) activity.findViewById(R.id.left_b)).getText().toString());
        assertEquals("Right 75%", ((TextView) activity.findViewById(R.id.right_b)).getText().toString());
    }

    @Test
    public void ab1562EarbudsShowTheirImagesAndBattery() {
        Activity activity = connect(host, "AB1562", "JBuds Air ANC");

        assertEquals(R.drawable.jbuds_air_anc_title, imageOf(activity, R.id.epic_title));
        assertEquals(R.drawable.jlab_jbudsairanc_earbuds_fullproductphoto, imageOf(activity, R.id.epic_img));
        // For AB1562 earbuds the auto-play sensor row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.auto_play_sensor).getVisibility());
        assertEquals("Left 90%", ((TextView) activity.findViewById(R.id.left_b)).getText().toString());
    }

    @Test
    public void aPairWhoseTwsLinkIsDownGivesTheAlert() {
        System.setProperty("earbuds.chip", "AB155x");
        // earbuds.tws set to false brings up the simulated pair with its TWS link down.
        System.setProperty("earbuds.tws", "false");
        host.connectEarbuds("Epic Air ANC", ADDRESS);
        Activity activity = host.launch(true).get();

        String failed = activity.getString(R.string.tws_connect_failed);
        // Waits until the latest alert dialog carries exactly the TWS failure message.
        assertTrue(host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && failed.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()), 10000));
        // Runs 1.5 s longer so that any battery update would have had time to arrive; the left
        // text must stay empty.
        host.run(1500);
        assertEquals("", ((TextView) activity.findViewById(R.id.left_b)).getText().toString());
    }

    static AirohaAncSettings anc() throws Exception {
        // The ANC answer is a list, and its first item holds the current settings.
        return (AirohaAncSettings) ((List<?>) ask(l -> earbuds().getAncSetting(l)).getMsgContent()).get(0);
    }

    /**
     * Fires the listener the way a drag would: a progress change marked fromUser, then the end of
     * tracking.
     */
    private static void drag(View detail, int seekId, int progress) {
        SeekBar bar = detail.findViewById(seekId).findViewById(R.id.anc_seek);
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void theNoisePanelReadsChangesAndResetsTheEarbudsAnc() throws Exception {
        Activity activity = connect(host, "AB155x", "Epic Air ANC");
        View detail = activity.findViewById(R.id.noise_detail);
        SeekBar low = detail.findViewById(R.id.anc_low_seek).findViewById(R.id.anc_seek);
        // Waits for the panel to show the earbuds' starting ANC: low bar 15, be-aware bar 17, and
        // the low block at full alpha.
        assertTrue(host.runUntil(() -> low.getProgress() == 15, 5000));
        assertEquals(17, ((SeekBar) detail.findViewById(R.id.anc_beaware_seek).findViewById(R.id.anc_seek)).getProgress());
        assertEquals(1f, detail.findViewById(R.id.anc_low_block).getAlpha(), 0f);

        // Dragging the high bar to 12 must write filter 2 with gain -8 to the earbuds.
        drag(detail, R.id.anc_high_seek, 12);
        assertEquals(2, anc().getFilter());
        assertEquals(-8, anc().getGain(), 0);

        // One plus step on the be-aware bar must switch the earbuds to filter 4 with pass-through
        // gain -2.
        detail.findViewById(R.id.anc_beaware_seek).findViewById(R.id.anc_plus).performClick();
        assertEquals(4, anc().getFilter());
        assertEquals(-2, anc().getPassthruGain(), 0);

        detail.findViewById(R.id.reset_button).performClick();
        View[] blocks = {detail.findViewById(R.id.anc_low_block), detail.findViewById(R.id.anc_high_block),
                detail.findViewById(R.id.be_aware_block)};
        // Only "off", the last of the three writes, dims all three blocks.
        assertTrue(host.runUntil(() -> blocks[0].getAlpha() == 0.65f && blocks[1].getAlpha() == 0.65f
                && blocks[2].getAlpha() == 0.65f, 8000));
        // After reset the earbuds must hold filter 0 and zero ANC and pass-through gains.
        AirohaAncSettings reset = anc();
        assertEquals(0, reset.getFilter());
        assertEquals(0, reset.getAncGain(), 0);
        assertEquals(0, reset.getPassthruGain(), 0);
    }

    @Test
    public void setAfterReadingHighNoiseControlKeepsItsModeAndLevel() throws Exception {
        System.setProperty("earbuds.chip", "AB155x");
        host.connectEarbuds("Epic Air ANC", ADDRESS);
        Activity activity = host.launch(true).get();
        // A known chip type means the SDK has connected, so the direct write below reaches the
        // earbuds.
        assertTrue(host.runUntil(() -> AirohaSDK.getInst().getChipType() != null, 10000));
        AirohaAncSettings high = new AirohaAncSettings();
        high.setFilter(2);
        high.setGain(-8);
        ask(l -> earbuds().setAncSetting(high, true, l));
        View detail = activity.findViewById(R.id.noise_detail);
        SeekBar highBar = detail.findViewById(R.id.anc_high_seek).findViewById(R.id.anc_seek);
        SeekBar beAware = detail.findViewById(R.id.anc_beaware_seek).findViewById(R.id.anc_seek);
        // The panel must pick up the outside change: high bar at 12 and be-aware bar at 17.
        assertTrue(host.runUntil(() -> highBar.getProgress() == 12 && beAware.getProgress() == 17, 8000));

        detail.findViewById(R.id.set_button).performClick();

        assertEquals(2, anc().getFilter());
        assertEquals(-8, anc().getGain(), 0);
    }

    static int gesture(int id) throws Exception {
        List<?> gestures = (List<?>) ask(l -> earbuds().getGestureStatus(id, l)).getMsgContent();
        return ((AirohaGestureSettings) gestures.get(0)).getActionId();
    }

    @Test
    public void touchControlsChangeActivateAndResetTheEarbudsGestures() throws Exception {
        Activity activity = connect(host, "AB155x", "Epic Air ANC");
        Spinner left1x = activity.findViewById(R.id.left_tap_1x_spin);
        // Waits for the left single-tap spinner to show the earbuds' current gesture, at position
        // 0.
        assertTrue(host.runUntil(() -> left1x.getSelectedItemPosition() == 0, 6000));
        View detail = activity.findViewById(R.id.area_control_detail);

        // Position 5 followed by Set must store action 160 for gesture 1.
        left1x.setSelection(5);
        detail.findViewById(R.id.set_button).performClick();
        assertEquals(160, gesture(1));

        // Opens the touch panel before its activate button is pressed.
        activity.findViewById(R.id.control_block).performClick();
        Button activate = activity.findViewById(R.id.activate_btn);
        activate.performClick();
        // Activating makes the earbuds report touch status 0, then the button shows the activate
        // text and the deactivate overlay appears.
        assertEquals(0, (int) ask(l -> earbuds().getTouchStatus(l)).getMsgContent());
        String locked = activity.getString(R.string.activate_ctrl);
        assertTrue(host.runUntil(() -> locked.contentEquals(activate.getText()), 2000));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.deactivate_view).getVisibility());

        // Reset must restore action 2 for gesture 1 and 10 for gesture 5, and the spinner goes
        // back to position 0.
        detail.findViewById(R.id.reset_button).performClick();
        assertEquals(2, gesture(1));
        assertEquals(10, gesture(5));
        assertTrue(host.runUntil(() -> left1x.getSelectedItemPosition() == 0, 2000));
    }

    @Test
    public void theAutoPlaySwitchReadsAndSetsTheEarbuds() throws Exception {
        Activity activity = connect(host, "AB155x", "Epic Air ANC");
        SwitchCompat autoPlay = activity.findViewById(R.id.auto_switch);
        // The switch starts checked, matching what the earbuds report.
        assertTrue(autoPlay.isChecked());

        autoPlay.performClick();

        // One tap must turn auto play/pause off on the earbuds.
        assertEquals(false, ask(l -> earbuds().getAutoPlayPauseStatus(l)).getMsgContent());
    }

    static AirohaEqSettings eq() throws Exception {
        return (AirohaEqSettings) ask(l -> earbuds().getEqSetting(l)).getMsgContent();
    }

    @Test
    public void theEqualizerShowsSetsAndResetsTheEarbudsPresets() throws Exception {
        Activity activity = connect(host, "AB155x", "Epic Air ANC");
        TextView name = activity.findViewById(R.id.eq_name);
        SeekBar hz200 = activity.findViewById(R.id.hz200).findViewById(R.id.seekBar);
        // Progress 1500 is (1500 - 1200) / 100 = 3 dB on the first band, from the earbuds' answer,
        // with preset 1's name shown.
        assertTrue(host.runUntil(() -> hz200.getProgress() == 1500, 5000));
        assertEquals(activity.getString(R.string.eq1_name), name.getText().toString());

        activity.findViewById(R.id.eq3).performClick();
        // Tapping preset 3 shows its defaults at once: 1750, which is 5.5 dB.
        assertEquals(1750, hz200.getProgress());
        hz200.setProgress(1000);
        View eqList = activity.findViewById(R.id.eq_list);
        eqList.findViewById(R.id.set_button).performClick();
        // Set sends preset 3 with the first band at (1000 - 1200) / 100 = -2 dB.
        assertEquals(3, eq().getPresetIndex());
        assertEquals(-2, eq().getGains()[0], 0);

        eqList.findViewById(R.id.reset_button).performClick();
        // Reset sends preset 3's default 5.5 dB, and after the earbuds confirm the bar returns to
        // 1750.
        assertEquals(5.5, eq().getGains()[0], 0);
        assertTrue(host.runUntil(() -> hz200.getProgress() == 1750, 2000));
        assertEquals(activity.getString(R.string.eq3_name), name.getText().toString());
    }

    private static boolean expanded(Activity activity, int id) {
        return ((UMExpandLayout) activity.findViewById(id)).isExpand();
    }

    @Test
    public void aBannerTapOpensItsPanelAndClosesTheOthers() {
        Activity activity = connect(host, "AB155x", "Epic Air ANC");
        // Gives posted layout work 500 ms to run before the banner taps.
        host.run(500);

        activity.findViewById(R.id.noise_block).performClick();
        // Opening a panel also turns its banner indicator to 90 degrees.
        assertTrue(expanded(activity, R.id.noise_detail));
        assertEquals(90f, activity.findViewById(R.id.noise_indicator).getRotation(), 0f);

        activity.findViewById(R.id.equalizer_block).performClick();
        assertTrue(expanded(activity, R.id.equalizer_detail));
        // Opening another panel closes the open one and turns its indicator back to 0.
        assertFalse(expanded(activity, R.id.noise_detail));
        assertEquals(0f, activity.findViewById(R.id.noise_indicator).getRotation(), 0f);

        activity.findViewById(R.id.control_block).performClick();
        activity.findViewById(R.id.update_fw_block).performClick();
        assertTrue(expanded(activity, R.id.update_detail));
        // The touch panel opened by the control tap is closed again when the update panel opens.
        assertFalse(expanded(activity, R.id.area_control_detail));
        assertFalse(expanded(activity, R.id.equalizer_detail));

        // A second tap on the banner of an open panel closes it.
        activity.findViewById(R.id.update_fw_block).performClick();
        assertFalse(expanded(activity, R.id.update_detail));
        // Runs 100 ms so the layout pass applies the zero height set by collapse before the height
        // is read.
        host.run(100);
        assertEquals(0, activity.findViewById(R.id.update_detail).getHeight());
    }
}
