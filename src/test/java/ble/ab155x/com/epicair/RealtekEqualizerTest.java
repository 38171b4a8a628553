/*
 * Walks the Realtek equalizer through one long scenario. It checks both the Room entries kept
 * under AirohaEarbudsTest.ADDRESS and the audio the simulated earbuds are playing. The steps run
 * in order: initial sync, the music-active gate, a preset switch, a custom set, a drop and
 * reconnect with a stale status row, and a reset. stored() and storedGain() read back an entry and
 * decode its first band gain.
 */
package ble.ab155x.com.epicair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import ble.ab155x.com.epicair.database.EqIndexEntity;
import ble.ab155x.com.epicair.database.EqIndexStatusDao;
import ble.ab155x.com.epicair.database.EqIndexStatusEntity;
import ble.ab155x.com.epicair.database.EqRoomDatabase;
import ble.ab155x.com.epicair.util.ParcelUtils;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.equalizer.AudioEq;
import com.realsil.sdk.bbpro.equalizer.EqModelClient;
import com.realsil.sdk.core.utility.DataConverter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RealtekEqualizerTest {

    private final EarbudsHost host = new EarbudsHost();

    @After
    public void clearSettings() {
        System.clearProperty("earbuds.chip");
    }

    private static EqIndexEntity stored(Activity activity, int index) {
        // Looks up the entry for this address and preset index; the two zero arguments are passed
        // as they stand.
        return EqRoomDatabase.Companion.getDatabase(activity).eqIndexDao().getEqIndex(AirohaEarbudsTest.ADDRESS, 0, 0, index);
    }

    private static double storedGain(EqIndexEntity entity) {
        // The custom EQ is stored as hex; it is turned back into bytes and unparcelled into an
        // AudioEq before reading band 0.
        AudioEq audioEq = ParcelUtils.fromBytes(DataConverter.hex2Bytes(entity.getCustomizeAudioEq()));
        return audioEq.getGains()[0];
    }

    @Test
    public void theEqualizerSyncsSwitchesSetsAndResetsTheEarbudsEntries() {
        Activity activity = RealtekEarbudsTest.connect(host);
        SeekBar hz200 = activity.findViewById(R.id.hz200).findViewById(R.id.seekBar);
        RadioButton eq1 = activity.findViewById(R.id.eq1);
        // After connecting, the first preset is checked and entries 0 to 2 exist, with entry 1's
        // first gain at 4.
        assertTrue(host.runUntil(eq1::isChecked, 8000));
        for (int i = 0; i < 3; i++) {
            assertNotNull(stored(activity, i));
        }
        assertEquals(4, storedGain(stored(activity, 1)), 0);

        activity.findViewById(R.id.equalizer_block).performClick();
        // With no music playing, tapping the block only shows music_is_not_active. Once the shadow
        // AudioManager reports music, the same tap expands the panel.
        assertEquals(activity.getString(R.string.music_is_not_active), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        activity.findViewById(R.id.equalizer_block).performClick();
        assertTrue(((UMExpandLayout) activity.findViewById(R.id.equalizer_detail)).isExpand());

        activity.findViewById(R.id.eq2).performClick();
        // In this test, slider progress 1600 pairs with gain 4 and progress 1000 with gain -2.
        assertTrue(host.runUntil(() -> RealtekEarbudsTest.earbuds().eqActiveIndex == 1 && hz200.getProgress() == 1600, 3000));

        hz200.setProgress(1000);
        View eqList = activity.findViewById(R.id.eq_list);
        eqList.findViewById(R.id.set_button).performClick();
        // The database is updated as soon as set is pressed, while the earbuds pick up the -2 gain
        // a little later.
        assertEquals(-2, storedGain(stored(activity, 1)), 0);
        assertTrue(host.runUntil(() -> RealtekEarbudsTest.earbuds().playingAudio.getGains()[0] == -2, 2000));

        // Through a drop and reconnect the earbuds report their saved entry; the custom gains stay.
        TextView right = activity.findViewById(R.id.right_b);
        BeeProManager.G.disconnect();
        assertTrue(host.runUntil(() -> right.getText().length() == 0, 2000));
        // A stale sample rate mask in the status row is replaced by what the earbuds report.
        EqIndexStatusDao statusDao = EqRoomDatabase.Companion.getDatabase(activity).eqIndexStatusDao();
        EqIndexStatusEntity status = statusDao.getEqIndex(AirohaEarbudsTest.ADDRESS);
        // Plants a sample rate mask of 8 so the reconnect must overwrite it.
        status.setSupportedSampleRate(8);
        statusDao.update(status);
        assertTrue(host.runUntil(() -> right.getText().length() > 0, 20000));
        // Moving the slider to 0 first means its return to 1000 can only come from the reconnect
        // reloading the saved -2 gain.
        hz200.setProgress(0);
        assertTrue(host.runUntil(() -> hz200.getProgress() == 1000, 8000));
        assertEquals(-2, storedGain(stored(activity, 1)), 0);
        // After reconnecting, the status row holds EqModelClient.SUPPORTED_SAMPLE_RATES in place
        // of the planted 8.
        assertEquals(EqModelClient.SUPPORTED_SAMPLE_RATES, statusDao.getEqIndex(AirohaEarbudsTest.ADDRESS).getSupportedSampleRate());

        eqList.findViewById(R.id.reset_button).performClick();
        EqIndexEntity reset = stored(activity, 1);
        // Reset copies the default EQ over the custom one. The slider goes back to 1600 and the
        // earbuds return to gain 4, while customizeEqData is still filled.
        assertEquals(reset.getDefaultAudioEq(), reset.getCustomizeAudioEq());
        assertEquals(1600, hz200.getProgress());
        assertFalse(reset.getCustomizeEqData().isEmpty());
        assertTrue(host.runUntil(() -> RealtekEarbudsTest.earbuds().playingAudio.getGains()[0] == 4, 2000));
    }
}
