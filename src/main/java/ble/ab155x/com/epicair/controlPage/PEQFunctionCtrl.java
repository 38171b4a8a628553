/*
 * Equalizer panel that keeps each preset's default gains, the selected preset and the radio and
 * slider views. initDefSettings must record the selected preset's defaults before initEqBlock,
 * which binds the views and shows those defaults. getPEQ reads from the earbuds and setPEQ writes
 * to them; both answer on SDK listeners and pass through showResult onto the UI thread. There
 * showPreset redraws the panel. Sliders hold a gain as progress = (gain + 12) × 100, and Set maps
 * them back the same way.
 */
package ble.ab155x.com.epicair.controlPage;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import ble.ab155x.com.epicair.MainFragment;
import ble.ab155x.com.epicair.R;
import ble.ab155x.com.epicair.syncmanager.support.EqGain;

import com.airoha.sdk.AirohaSDK;
import com.airoha.sdk.api.control.AirohaDeviceListener;
import com.airoha.sdk.api.message.AirohaBaseMsg;
import com.airoha.sdk.api.message.AirohaEqSettings;
import com.airoha.sdk.api.utils.AirohaStatusCode;

/**
 * Equalizer panel on the Airoha path: four presets, each with ten band gains. A preset tap shows
 * that preset's defaults, Set sends the sliders' gains of the selected preset to the earbuds and
 * Reset sends its defaults.
 */
public class PEQFunctionCtrl extends FunctionControl {

    /**
     * Preset n (1 to 4) sits at index n - 1 in these parallel arrays.
     */
    private static final int[] PRESET_IDS = {R.id.eq1, R.id.eq2, R.id.eq3, R.id.eq4};
    private static final int[] PRESET_NAMES = {R.string.eq1_name, R.string.eq2_name, R.string.eq3_name, R.string.eq4_name};
    private static final double[][] PRESET_GAINS = {EqGain.GAIN_FLAT, EqGain.GAIN_ACOUSTIC, EqGain.GAIN_BASS_BOOSTER, EqGain.GAIN_CUSTOMIZED};
    /**
     * Ten band sliders in rising frequency; gain i goes to bar i in both directions.
     */
    private static final int[] BAR_IDS = {R.id.hz200, R.id.hz280, R.id.hz400, R.id.hz550, R.id.hz770,
            R.id.hz1000, R.id.hz2000, R.id.hz4000, R.id.hz8000, R.id.hz16000};

    /** Defaults of presets 1 to 4, at index 1 to 4. */
    private final double[][] defGains = new double[PRESET_IDS.length + 1][];
    /**
     * 1-based preset number; it indexes defGains directly and the parallel arrays at one less.
     */
    private int selectedPreset = 1;
    /**
     * False only while showPreset checks a button itself, so the listener can tell its own checks
     * from user taps.
     */
    private boolean userPressed = true;

    private RadioGroup eqRadioGroup;
    private TextView eqName;
    private SeekBar[] EqSeekBarList;

    public PEQFunctionCtrl(MainFragment mainFragment, View rootView) {
        super(mainFragment, rootView);
    }

    /**
     * Records the defaults of preset index (1 to 4); the selected one is shown by initEqBlock.
     */
    public void initDefSettings(int index, boolean isSelected) {
        // Preset 3, for example, copies PRESET_GAINS[2], the bass booster gains. The clone keeps
        // later edits to defGains from reaching the shared EqGain arrays.
        defGains[index] = PRESET_GAINS[index - 1].clone();
        if (isSelected) {
            selectedPreset = index;
        }
    }

    public void initEqBlock() {
        eqRadioGroup = rootView.findViewById(R.id.eq_group);
        eqName = rootView.findViewById(R.id.eq_name);
        eqRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checks made by showPreset leave the sliders to it.
                if (userPressed && checkedId != View.NO_ID) {
                    int index = presetOf(checkedId);
                    // A user tap shows that preset's stored defaults, not what the earbuds hold.
                    showPreset(index, defGains[index]);
                }
            }
        });

        EqSeekBarList = new SeekBar[BAR_IDS.length];
        for (int i = 0; i < BAR_IDS.length; i++) {
            // Each band is its own layout with a SeekBar of id seekBar, so the lookup first finds
            // the band and then its bar.
            EqSeekBarList[i] = rootView.findViewById(BAR_IDS[i]).findViewById(R.id.seekBar);
        }

        View eqList = rootView.findViewById(R.id.eq_list);
        Button setButton = eqList.findViewById(R.id.set_button);
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double[] gains = new double[EqSeekBarList.length];
                for (int i = 0; i < gains.length; i++) {
                    // The same mapping as PEQFunctionCtrlRTK: progress 1200 is 0 dB, 100 steps a dB.
                    gains[i] = (EqSeekBarList[i].getProgress() - 1200.0f) / 100.0f;
                }
                // Sends the selected preset with the slider gains; the panel is redrawn only when
                // the earbuds' answer reports success.
                setPEQ(new AirohaEqSettings(selectedPreset, gains));
            }
        });
        Button resetButton = eqList.findViewById(R.id.reset_button);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset sends the recorded defaults of the selected preset, whatever the sliders
                // show.
                setPEQ(new AirohaEqSettings(selectedPreset, defGains[selectedPreset]));
            }
        });

        // The first display shows local defaults until an answer from getPEQ or setPEQ replaces
        // them.
        showPreset(selectedPreset, defGains[selectedPreset]);
    }

    /**
     * Reads the earbuds' active preset and its gains and shows them.
     */
    public void getPEQ() {
        // A read answers through onRead, so onChanged is left empty here; setPEQ does the
        // opposite.
        AirohaSDK.getInst().getAirohaDeviceControl().getEqSetting(new AirohaDeviceListener() {
            @Override
            public void onRead(AirohaStatusCode statusCode, AirohaBaseMsg msg) {
                showResult(statusCode, msg);
            }

            @Override
            public void onChanged(AirohaStatusCode statusCode, AirohaBaseMsg msg) {
            }
        });
    }

    private void setPEQ(AirohaEqSettings settings) {
        AirohaSDK.getInst().getAirohaDeviceControl().setEqSetting(settings, new AirohaDeviceListener() {
            @Override
            public void onRead(AirohaStatusCode statusCode, AirohaBaseMsg msg) {
            }

            @Override
            public void onChanged(AirohaStatusCode statusCode, AirohaBaseMsg msg) {
                showResult(statusCode, msg);
            }
        });
    }

    private void showResult(final AirohaStatusCode statusCode, final AirohaBaseMsg msg) {
        // SDK listeners may run off the UI thread, so views are touched only inside runOnUiThread.
        // A failed status leaves the panel unchanged.
        mainFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (statusCode == AirohaStatusCode.STATUS_SUCCESS) {
                    // On success the message content is the earbuds' preset and gains.
                    AirohaEqSettings settings = (AirohaEqSettings) msg.getMsgContent();
                    showPreset(settings.getPresetIndex(), settings.getGains());
                }
            }
        });
    }

    private void showPreset(int index, double[] gains) {
        selectedPreset = index;
        // userPressed is false only around check, so the listener does not replace the gains
        // passed in with the preset's defaults.
        userPressed = false;
        eqRadioGroup.check(PRESET_IDS[index - 1]);
        userPressed = true;
        eqName.setText(PRESET_NAMES[index - 1]);
        for (int i = 0; i < gains.length; i++) {
            // For example, 5.5 dB gives (5.5 + 12) × 100 = 1750 and 3 dB gives 1500. Math.round
            // keeps a value such as 1749.9999 from truncating to 1749. Only as many bars as there
            // are gains are set.
            EqSeekBarList[i].setProgress((int) Math.round((gains[i] + 12.0) * 100));
        }
    }

    /**
     * Maps a radio button id to its 1-based preset; an id not in PRESET_IDS gives preset 1.
     */
    private static int presetOf(int checkedId) {
        for (int i = 0; i < PRESET_IDS.length; i++) {
            if (PRESET_IDS[i] == checkedId) {
                return i + 1;
            }
        }
        return 1;
    }
}
