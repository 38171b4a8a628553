/*
 * Tests the app's utility classes and two SDK helpers. AsyncGetTask and DownloadFile are run
 * against the local FotaServer. ParcelUtils is checked with a hex round trip of an AudioEq, and
 * TtsUtils with its text conversions. A fresh server and a plain Activity, used as the context,
 * are set up before each test, and the server is stopped after.
 */
package ble.ab155x.com.epicair;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import ble.ab155x.com.epicair.util.AsyncGetTask;
import ble.ab155x.com.epicair.util.DownloadFile;
import ble.ab155x.com.epicair.util.ParcelUtils;

import com.realsil.sdk.bbpro.equalizer.AudioEq;
import com.realsil.sdk.core.utility.DataConverter;
import com.realsil.sdk.tts.utils.TtsUtils;

import earbudsim.SimulatedEarbuds;
import fotaserver.FotaServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    /**
     * Loopback base address for the local server. JSON is requested under /fota/ and firmware
     * files under /fw/.
     */
    private static final String BASE = "http://127.0.0.1:" + FotaServer.PORT;

    private final EarbudsHost host = new EarbudsHost();
    private FotaServer server;
    private Activity activity;

    @Before
    public void start() throws Exception {
        server = FotaServer.start();
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Runs an AsyncGetTask for the given API file and waits up to 5 seconds for onPostExecute. A
     * null JSON result comes back as null.
     */
    private JSONObject get(String api) {
        List<Object> result = new CopyOnWriteArrayList<>();
        new AsyncGetTask(activity) {
            @Override
            protected String getBaseUrl() {
                return BASE + "/fota/";
            }

            @Override
            protected String getAPI() {
                return api;
            }

            @Override
            protected String[] getKeys() {
                return null;
            }

            @Override
            protected void onPostExecute(JSONObject json) {
                // The "null" marker string records that the task finished with no JSON, so a null
                // result can be told apart from no result yet.
                result.add(json == null ? "null" : json);
            }
        }.execute();
        assertTrue(host.runUntil(() -> !result.isEmpty(), 5000));
        return result.get(0) instanceof JSONObject ? (JSONObject) result.get(0) : null;
    }

    @Test
    public void asyncGetTaskHandsOnTheJsonOrNull() throws Exception {
        // A known JSON file yields its JT01EN version, and a file the server lacks yields null.
        assertEquals("JT01_V3.0.6.5", get("ab155x.json").getJSONObject("JT01EN").getString("version"));
        assertNull(get("missing.json"));
    }

    @Test
    public void downloadFileSavesTheFileOrShowsTheFailure() throws Exception {
        File file = new File(activity.getFilesDir(), "JT01EN.bin");
        List<String> completed = new CopyOnWriteArrayList<>();
        new DownloadFile(activity, file.getPath(), completed::add).execute(BASE + "/fw/JT01EN.bin");
        assertTrue(host.runUntil(() -> !completed.isEmpty(), 5000));
        assertEquals(file.getPath(), completed.get(0));
        // The downloaded file is checked by reading the firmware version embedded in it.
        assertEquals("JT01_V3.0.6.5", SimulatedEarbuds.firmwareVersionOf(file));

        File missing = new File(activity.getFilesDir(), "missing.bin");
        new DownloadFile(activity, missing.getPath(), completed::add).execute(BASE + "/fw/missing.bin");
        assertTrue(host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        assertEquals(activity.getString(R.string.download_fail), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The failed download shows download_fail, never calls the completion callback and leaves
        // no file behind.
        assertEquals(1, completed.size());
        assertFalse(missing.exists());
    }

    @Test
    public void anAudioEqSurvivesParcelUtilsAsHex() {
        // Uses non-integer values and three distinct stages so any field lost or reordered by the
        // round trip would show.
        AudioEq audioEq = new AudioEq(-1.5, 3, new double[]{1, -2, 3.5}, new double[]{200, 1000, 8000},
                new double[]{1.41, 0.7, 2}, new int[]{0, 1, 2});

        String hex = DataConverter.bytes2Hex(ParcelUtils.toBytes(audioEq));
        AudioEq back = ParcelUtils.fromBytes(DataConverter.hex2Bytes(hex));

        assertEquals(-1.5, back.getGlobalGain(), 0);
        assertEquals(3, back.getStageNum());
        assertArrayEquals(audioEq.getGains(), back.getGains(), 0);
        assertArrayEquals(audioEq.getFreq(), back.getFreq(), 0);
        assertArrayEquals(audioEq.getQ(), back.getQ(), 0);
        assertArrayEquals(audioEq.getBiquadType(), back.getBiquadType());
    }

    @Test
    public void aPhoneNumberIsSpokenAsWordsAndFiledWithoutSymbols() {
        // Each digit is spoken as its own word and letters pass through unchanged. stringFilter
        // turns "+1 (555) 123-4567" into "1555123-4567": it drops the plus sign, spaces and
        // parentheses but keeps the hyphen.
        assertEquals("five five five one two three four", TtsUtils.numberToEnglish("5551234"));
        assertEquals("Anna nine one one", TtsUtils.numberToEnglish("Anna 911"));
        assertEquals("1555123-4567", TtsUtils.stringFilter("+1 (555) 123-4567"));
    }
}
