/*
 * Drives the app's firmware update panel end to end against simulated earbuds and the local
 * FotaServer. Each test may set system properties that shape the simulated earbuds, then starts
 * the server, connects through EarbudsHost, opens the update panel and presses go_btn. It then
 * polls the UI until an expected alert or text appears, and checks the result in the firmware
 * field of the SimulatedEarbuds tied to the activity. The properties and the server outlive a
 * single test, so stop() clears both after each one.
 */
package ble.ab155x.com.epicair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ble.ab155x.com.epicair.controlPage.FotaFunctionCtrl;

import com.airoha.sdk.api.utils.FotaStatus;

import earbudsim.SimulatedEarbuds;
import fotaserver.FotaServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {

    /**
     * Each test gets a fresh host, and every runUntil call on it polls a condition for up to the
     * given number of milliseconds. Tests assert on its boolean result.
     */
    private final EarbudsHost host = new EarbudsHost();
    /**
     * Stays null when a test never starts the server, which is why stop() checks for null; the
     * unreachable-server test depends on this.
     */
    private FotaServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        // These properties configure the simulated earbuds at connect time, so leaving them set
        // would change the earbuds seen by later tests in the same JVM.
        System.clearProperty("earbuds.firmware");
        System.clearProperty("earbuds.battery.left");
    }

    /**
     * Matches on the resolved text because the dialog shadow exposes only the message. Only the
     * latest dialog is inspected, so a dialog opened on top would hide a match; the failure test
     * scans every shown dialog for that reason.
     */
    private boolean alertShows(Activity activity, int message) {
        String text = activity.getString(message);
        return host.runUntil(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // getMessage returns a CharSequence, so contentEquals is used instead of equals.
            return dialog != null && dialog.isShowing() && text.contentEquals(shadowOf(dialog).getMessage());
        }, 20000);
    }

    /**
     * The server must be running before connecting, because the update text is filled from the
     * version the server offers. Waiting for that text makes sure the version check has finished
     * before the panel is clicked open.
     */
    private Activity openUpdatePanel(String chip, String name) throws Exception {
        server = FotaServer.start();
        Activity activity = AirohaEarbudsTest.connect(host, chip, name);
        assertTrue(host.runUntil(() -> !updateText(activity).isEmpty(), 5000));
        activity.findViewById(R.id.update_fw_block).performClick();
        return activity;
    }

    private boolean updateTextIs(Activity activity, String text) {
        return host.runUntil(() -> text.equals(updateText(activity)), 5000);
    }

    private static String updateText(Activity activity) {
        return ((TextView) activity.findViewById(R.id.update_txt)).getText().toString();
    }

    @Test
    public void goOnOlderAb155xEarbudsUpdatesThemAndEndsUpToDate() throws Exception {
        Activity activity = openUpdatePanel("AB155x", "Epic Air ANC");
        assertTrue(updateTextIs(activity, activity.getString(R.string.update_avaliable) + " JT01_V3.0.6.5"));
        // Runs the host for 500 ms so the panel finishes its setup before go_btn is checked and
        // pressed.
        host.run(500);
        assertTrue(activity.findViewById(R.id.go_btn).isEnabled());

        activity.findViewById(R.id.go_btn).performClick();

        assertTrue(alertShows(activity, R.string.upgrade_success));
        assertEquals("JT01_V3.0.6.5", SimulatedEarbuds.of(activity).firmware);
        // After a successful transfer, the progress text reads 100%. Because the device now
        // matches the served version, the panel switches to last_fw_hint.
        assertEquals("100%", ((TextView) activity.findViewById(R.id.txt_progress)).getText().toString());
        assertTrue(updateTextIs(activity, activity.getString(R.string.last_fw_hint)));
    }

    @Test
    public void earbudsOnTheLatestFirmwareShowItAndOfferNoUpdate() throws Exception {
        // Starts the earbuds at the version the server offers, so there is nothing newer to
        // install.
        System.setProperty("earbuds.firmware", "JT01_V3.0.6.5");
        Activity activity = openUpdatePanel("AB155x", "Epic Air ANC");

        assertTrue(updateTextIs(activity, activity.getString(R.string.last_fw_hint)));
        assertFalse(activity.findViewById(R.id.go_btn).isEnabled());
    }

    @Test
    public void goOnAb1562EarbudsUnpacksBothFilesAndUpdatesThem() throws Exception {
        // The AB1562 path downloads a package that the app unpacks into separate left and right
        // images before updating.
        Activity activity = openUpdatePanel("AB1562", "JBuds Air ANC");
        assertTrue(updateTextIs(activity, activity.getString(R.string.update_avaliable) + " V1.0.5"));
        host.run(500);

        activity.findViewById(R.id.go_btn).performClick();

        assertTrue(alertShows(activity, R.string.upgrade_success));
        assertEquals("V1.0.5", SimulatedEarbuds.of(activity).firmware);
        // The unpacked images land in a "1562" folder under the app's external files directory.
        File dir = new File(activity.getExternalFilesDir(null), "1562");
        assertTrue(new File(dir, "A946-01EN_L.bin").isFile() && new File(dir, "A946-01EN_R.bin").isFile());
    }

    @Test
    public void goOnRealtekEarbudsSendsTheImageAndReportsSuccessOnReconnect() throws Exception {
        // This path uses the REALTEK chip helper instead of openUpdatePanel, so the server is
        // started here directly.
        server = FotaServer.start();
        Activity activity = RealtekEarbudsTest.connect(host);
        // For this device, a tip_version_small alert appears on connect, before the panel is
        // opened.
        assertTrue(alertShows(activity, R.string.tip_version_small));
        activity.findViewById(R.id.update_fw_block).performClick();
        assertTrue(updateTextIs(activity, activity.getString(R.string.update_avaliable) + " 1.0.5.0"));
        host.run(500);

        activity.findViewById(R.id.go_btn).performClick();

        // Two alerts are expected in order: upgrade_success_rebooting once the image is sent, then
        // upgrade_success after the earbuds reconnect.
        assertTrue(alertShows(activity, R.string.upgrade_success_rebooting));
        assertEquals("1.0.5.0", SimulatedEarbuds.of(activity).firmware);
        assertTrue(alertShows(activity, R.string.upgrade_success));
    }

    @Test
    public void aBatteryUnderHalfStopsTheUpdate() throws Exception {
        // A left battery level of 30 is under half, so pressing go must refuse the update.
        System.setProperty("earbuds.battery.left", "30");
        Activity activity = openUpdatePanel("AB155x", "Epic Air ANC");
        host.run(500);

        activity.findViewById(R.id.go_btn).performClick();

        assertTrue(alertShows(activity, R.string.battery_low));
        assertEquals("JT01_V3.0.6.3", SimulatedEarbuds.of(activity).firmware);
    }

    @Test
    public void anUpdateThatFailsAfterItStartedGivesTheFailureAlert() throws Exception {
        Activity activity = openUpdatePanel("AB155x", "Epic Air ANC");
        // Reaches the controller through the first fragment and a reflective read of the field
        // fotaFunctionCtrl. Renaming that field or changing the fragment order breaks this test.
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        FotaFunctionCtrl fota = ReflectionHelpers.getField(fragment, "fotaFunctionCtrl");

        // What the SDK reports when the transfer breaks off.
        activity.runOnUiThread(() -> {
            // STARTED is sent before FAILED so the failure counts as one that happened after the
            // update began.
            fota.mStatusListener.onFotaStatusChanged(FotaStatus.STATUS_STARTED);
            fota.mStatusListener.onFotaStatusChanged(FotaStatus.STATUS_FAILED);
        });

        // The app reads the version next, and its dialogs come on top: look at all that were shown.
        String failure = activity.getString(R.string.fota_fail);
        assertTrue(host.runUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof AlertDialog
                && dialog.isShowing() && failure.contentEquals(shadowOf((AlertDialog) dialog).getMessage())), 20000));
    }

    @Test
    public void versionsThatDifferOnlyInAnExtraPartCompareWithoutFailing() {
        assertEquals(-1, FotaFunctionCtrl.compareVersion("1.0.5", "1.0.5.beta"));
        assertEquals(0, FotaFunctionCtrl.compareVersion("1.0.5.00", "1.0.5"));
    }

    @Test
    public void anUnknownModelGivesTheVersionFailedAlert() throws Exception {
        // Gives the earbuds a model prefix, JT05, that the server's version data does not cover,
        // so the lookup on connect ends in version_failed.
        System.setProperty("earbuds.firmware", "JT05_V1.0.0");
        server = FotaServer.start();
        Activity activity = AirohaEarbudsTest.connect(host, "AB155x", "Epic Air ANC");

        assertTrue(alertShows(activity, R.string.version_failed));
    }

    @Test
    public void anUnreachableServerGivesTheDownloadFailureAlert() {
        // No server is started here, so the request is refused and the download_fail alert must
        // appear.
        Activity activity = AirohaEarbudsTest.connect(host, "AB155x", "Epic Air ANC");
        activity.findViewById(R.id.update_fw_block).performClick();

        assertTrue(alertShows(activity, R.string.download_fail));
    }
}
