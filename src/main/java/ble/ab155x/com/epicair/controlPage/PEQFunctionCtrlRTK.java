/*
 * Drives a parametric-equalizer screen that shows one of up to four preset slots as ten gain
 * sliders and pushes edits to the connected device through the BeeProManager equalizer client.
 * initPEQ wires the views, starts EqSyncManagerV2 syncing and, three seconds later, fills the
 * screen from the active speaker entity via updatePEQUI. Choosing a slot, releasing a slider,
 * pressing set or pressing reset each build a request from curEntity, send it, and on a zero
 * result code update curEntity and sometimes the shared database. curEntity and the userPressed
 * flag are shared by the UI-thread callbacks, and updatePEQUI clears userPressed so that its own
 * radio changes are not sent back to the device.
 */
package ble.ab155x.com.epicair.controlPage;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import ble.ab155x.com.epicair.MainFragment;
import ble.ab155x.com.epicair.R;
import ble.ab155x.com.epicair.database.EqIndexEntity;
import ble.ab155x.com.epicair.syncmanager.support.EqIndexWrapper;
import ble.ab155x.com.epicair.syncmanager.sync.EqSyncManagerV2;
import ble.ab155x.com.epicair.util.ParcelUtils;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.equalizer.AudioEq;
import com.realsil.sdk.bbpro.equalizer.EqModelClient;
import com.realsil.sdk.bbpro.equalizer.EqParameterInfo;
import com.realsil.sdk.bbpro.equalizer.EqWrapper;
import com.realsil.sdk.bbpro.equalizer.ResetEqDataReq;
import com.realsil.sdk.bbpro.equalizer.SetEqEntryIndexReq;
import com.realsil.sdk.bbpro.equalizer.SetEqIndexParameterReq;
import com.realsil.sdk.bbpro.vendor.VendorModelClient;
import com.realsil.sdk.core.utility.DataConverter;

import java.util.List;

public class PEQFunctionCtrlRTK extends FunctionControl {
    /**
     * Slot numbers matched against getEqModeIndex() in updatePEQUI and passed as the last argument
     * of getEqIndexEntity when a radio button is chosen.
     */
    private static final int CATEGORY_ORI_EQ1 = 0x0;
    private static final int CATEGORY_ORI_EQ2 = 0x1;
    private static final int CATEGORY_ORI_EQ3 = 0x2;
    private static final int CATEGORY_ORI_EQ4 = 0x3;

    private TextView eqName;
    /**
     * False only while updatePEQUI is checking a radio button, so the change listener can tell a
     * programmatic selection from a tap.
     */
    private boolean userPressed = true;
    private RadioGroup eqRadioGroup;
    /**
     * Entity currently shown; null until the delayed first fill or a slot choice, and every save
     * and reset method returns early while it is null.
     */
    private EqIndexEntity curEntity;
    /**
     * Both arrays are indexed in the same band order, from the 200 control to the 16000 control,
     * and every gain array read from or written to the sliders follows that order.
     */
    private SeekBar[] EqSeekBarList;
    private TextView[] EqTextList;

    public PEQFunctionCtrlRTK(MainFragment mainFragment, View rootView) {
        super(mainFragment,rootView);
    }

    /**
     * Must run once before any other method here, because it creates the slider and label arrays
     * the other methods index.
     */
    public void initPEQ(){
        eqRadioGroup = rootView.findViewById(R.id.eq_group);
        eqName = rootView.findViewById(R.id.eq_name);
        // The fourth slot button is hidden, so only three slots can be picked by tap, although
        // updatePEQUI can still check it for an entity whose mode index is 3.
        RadioButton radioButton = eqRadioGroup.findViewById(R.id.eq4);
        radioButton.setVisibility(View.GONE);

        eqRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId){
                    case R.id.eq1:
                        eqName.setText(R.string.eq1_name);
                        break;

                    case R.id.eq2:
                        eqName.setText(R.string.eq2_name);
                        break;

                    case R.id.eq3:
                        eqName.setText(R.string.eq3_name);
                        break;

                    case R.id.eq4:
                        eqName.setText(R.string.eq4_name);
                        break;

                }

                // A programmatic check made by updatePEQUI lands here with the flag false; it is
                // reset and nothing is sent, so showing an entity never re-sends its own index to
                // the device.
                if(!userPressed){
                    userPressed = true;
                    return;
                }

                int index = CATEGORY_ORI_EQ1;
                switch(checkedId){
                    case R.id.eq1:
                        eqName.setText(R.string.eq1_name);
                        index = CATEGORY_ORI_EQ1;
                        break;

                    case R.id.eq2:
                        eqName.setText(R.string.eq2_name);
                        index = CATEGORY_ORI_EQ2;
                        break;

                    case R.id.eq3:
                        eqName.setText(R.string.eq3_name);
                        index = CATEGORY_ORI_EQ3;
                        break;

                    case R.id.eq4:
                        eqName.setText(R.string.eq4_name);
                        index = CATEGORY_ORI_EQ4;
                        break;
                }

                // Looks up the stored entity for the chosen slot; it becomes curEntity before the
                // device is told, so later slider edits apply to the new slot even if the send
                // fails.
                EqIndexEntity indexEntity = EqSyncManagerV2.Companion.getInstance(mainFragment.getActivity()).getEqIndexEntity(0,0,index);
                curEntity = indexEntity;

                // The boolean result is ignored, so the screen is refreshed from the stored entity
                // whether or not the device accepted the change.
                changeEqIndex(indexEntity);
                updatePEQUI(indexEntity);
            }
        });


        View hz200 = rootView.findViewById(R.id.hz200);
        TextView hz200txt = rootView.findViewById(R.id.hz200txt);
        // Each band layout holds a child with the same seekBar id, so the lookup is scoped to that
        // band's view rather than rootView.
        SeekBar hz200Bar = hz200.findViewById(R.id.seekBar);
        // The tag records which band a bar belongs to; the shared listener rebuilds all ten gains
        // on each release instead of reading this tag.
        hz200Bar.setTag(R.id.hz200);
        hz200Bar.setOnSeekBarChangeListener(onPEQSeekBarChangeListener);
        hz200Bar.setOnTouchListener(seekBarOnTouchListener);

        View hz280 = rootView.findViewById(R.id.hz280);
        TextView hz280txt = rootView.findViewById(R.id.hz280txt);
        SeekBar hz280Bar = hz280.findViewById(R.id.seekBar);
        hz280Bar.setTag(R.id.hz280);
        hz280Bar.setOnSeekBarChangeListener(onPEQSeekBarChangeListener);
        hz280Bar.setOnTouchListener(seekBarOnTouchListener);

        View hz400 = rootView.findViewById(R.id.hz400);
        TextView hz400txt = rootView.findViewById(R.id.hz400txt);
        SeekBar hz400Bar = hz400.findViewById(R.id.seekBar);
        hz400Bar.setTag(R.id.hz400);
        hz400Bar.setOnSeekBarChangeListener(onPEQSeekBarChangeListener);
        hz400Bar.setOnTouchListener(seekBarOnTouchListener);

        View hz550 = rootView.findViewById(R.id.hz550);
        TextView hz550txt = rootView.findViewById(R.id.hz550txt);
        SeekBar hz550Bar = hz550.findViewById(R.id.seekBar);
        hz550Bar.setTag(R.id.hz550);
        hz550Bar.setOnSeekBarChangeListener(onPEQSeekBarChangeListener);
        hz550Bar.setOnTouchListener(seekBarOnTouchListener);

        View hz770 = rootView.findViewById(R.id.hz770);
        TextView hz770txt = rootView.findViewById(R.id.hz770txt);
        SeekBar hz770Bar = hz770.findViewById(R.id.seekBar);
        hz770Bar.setTag(R.id.hz770);
        hz770Bar.setOnSeekBarChangeListener(onPEQSeekBarChangeListener);
        hz770Bar.setOnTouchListener(seekBarOnTouchListener);

        View hz1000 = rootView.findViewById(R.id.hz1000);
        TextView hz1000txt = rootView.findViewById(R.id.hz1000txt);
        SeekBar hz1000Bar = hz1000.findViewById(R.id.seekBar);
        hz1000Bar.setTag(R.id.hz1000);
        hz1000Bar.setOnSeekBarChangeListener(onPEQSeekBarChangeListener);
        hz1000Bar.setOnTouchListener(seekBarOnTouchListener);

        View hz2000 = rootView.findViewById(R.id.hz2000);
        TextView hz2000txt = rootView.findViewById(R.id.hz2000txt);
        SeekBar hz2000Bar = hz2000.findViewById(R.id.seekBar);
        hz2000Bar.setTag(R.id.hz2000);
        hz2000Bar.setOnSeekBarChangeListener(onPEQSeekBarChangeListener);
        hz2000Bar.setOnTouchListener(seekBarOnTouchListener);

        View hz4000 = rootView.findViewById(R.id.hz4000);
        TextView hz4000txt = rootView.findViewById(R.id.hz4000txt);
        SeekBar hz4000Bar = hz4000.findViewById(R.id.seekBar);
        hz4000Bar.setTag(R.id.hz4000);
        hz4000Bar.setOnSeekBarChangeListener(onPEQSeekBarChangeListener);
        hz4000Bar.setOnTouchListener(seekBarOnTouchListener);

        View hz8000 = rootView.findViewById(R.id.hz8000);
        TextView hz8000txt = rootView.findViewById(R.id.hz8000txt);
        SeekBar hz8000Bar = hz8000.findViewById(R.id.seekBar);
        hz8000Bar.setTag(R.id.hz8000);
        hz8000Bar.setOnSeekBarChangeListener(onPEQSeekBarChangeListener);
        hz8000Bar.setOnTouchListener(seekBarOnTouchListener);

        View hz16000 = rootView.findViewById(R.id.hz16000);
        TextView hz16000txt = rootView.findViewById(R.id.hz16000txt);
        SeekBar hz16000Bar = hz16000.findViewById(R.id.seekBar);
        hz16000Bar.setTag(R.id.hz16000);
        hz16000Bar.setOnSeekBarChangeListener(onPEQSeekBarChangeListener);
        hz16000Bar.setOnTouchListener(seekBarOnTouchListener);

        View eqList = rootView.findViewById(R.id.eq_list);
        Button setButton = eqList.findViewById(R.id.set_button);
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double[] gains = new double[10];
                // Converts slider progress to gain by subtracting 1200 and dividing by 100, so
                // progress 0 gives -12.0, 1200 gives 0.0 and 1550 gives 3.5; updatePEQUI applies
                // the inverse.
                gains[0] = (EqSeekBarList[0].getProgress() - 1200.0f) / 100.0f;
                gains[1] = (EqSeekBarList[1].getProgress() - 1200.0f) / 100.0f;
                gains[2] = (EqSeekBarList[2].getProgress() - 1200.0f) / 100.0f;
                gains[3] = (EqSeekBarList[3].getProgress() - 1200.0f) / 100.0f;
                gains[4] = (EqSeekBarList[4].getProgress() - 1200.0f) / 100.0f;
                gains[5] = (EqSeekBarList[5].getProgress() - 1200.0f) / 100.0f;
                gains[6] = (EqSeekBarList[6].getProgress() - 1200.0f) / 100.0f;
                gains[7] = (EqSeekBarList[7].getProgress() - 1200.0f) / 100.0f;
                gains[8] = (EqSeekBarList[8].getProgress() - 1200.0f) / 100.0f;
                gains[9] = (EqSeekBarList[9].getProgress() - 1200.0f) / 100.0f;
                // Unlike a slider release, this path may write to the device's saved storage and
                // persists the entity; see the one-argument saveParams.
                saveParams(gains);
            }
        });

        Button resetButton = eqList.findViewById(R.id.reset_button);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetEqIndex();
            }
        });

        EqSeekBarList = new SeekBar[]{
                hz200Bar,
                hz280Bar,
                hz400Bar,
                hz550Bar,
                hz770Bar,
                hz1000Bar,
                hz2000Bar,
                hz4000Bar,
                hz8000Bar,
                hz16000Bar
        };

        EqTextList = new TextView[]{
                hz200txt,
                hz280txt,
                hz400txt,
                hz550txt,
                hz770txt,
                hz1000txt,
                hz2000txt,
                hz4000txt,
                hz8000txt,
                hz16000txt
        };


        // Syncing starts and this controller is registered with the manager, presumably so it can
        // call updatePEQUI when it has new data; the delayed read below assumes the sync has
        // filled the active entity within three seconds.
        EqSyncManagerV2.Companion.getInstance(mainFragment.getActivity()).startSync();
        EqSyncManagerV2.Companion.getInstance(mainFragment.getActivity()).setPeqCtrl(this);
        Log.d("tomtest","initPEQ()-StartSync");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("tomtest","initPEQ()-updatePEQUI");
                // If the active entity is still null, updatePEQUI will throw on the UI thread when
                // it reads the mode index.
                curEntity = EqSyncManagerV2.Companion.getInstance(mainFragment.getActivity()).getActiveSpkEqIndexEntity();
                updatePEQUI(curEntity);
            }
        }, 3000);    //ms
    }

    /**
     * Restores the current slot to its default curve, choosing between two device paths by the
     * entity's save flag.
     */
    private void resetEqIndex() {
        // Nothing is shown yet before the first fill, so there is nothing to reset.
        if (curEntity == null) {
            return;
        }
        // When the device keeps the curve itself, a reset request goes through the vendor client
        // and nothing local is changed or redrawn here.
        if (curEntity.getSocSaveEnabled()) {
            int command = 0;
            ResetEqDataReq req = new ResetEqDataReq.Builder(
                    command,
                    curEntity.getEqMode(),
                    curEntity.getEqModeIndex())
                    .eqBud(2)
                    .build();
            BeeProManager.G.getVendorClient();
            VendorModelClient.getInstance().sendAppReq(req);
            return;
        } else {
            // Otherwise the slot is re-selected and the default data is copied over both the left
            // and right customized fields only after a zero result code.
            SetEqEntryIndexReq req = new SetEqEntryIndexReq.Builder(
                    0,
                    curEntity.getEqMode(),
                    curEntity.getEqModeIndex()
            ).build();
            int errCode = BeeProManager.G.getEqModelClient().setEqEntryIndex(req).code;
            if (errCode != 0) {
                return;
            }
            curEntity.setCustomizeEqData(curEntity.getDefaultEqData());
            curEntity.setCustomizeAudioEq(curEntity.getDefaultAudioEq());
            curEntity.setRightCustomizeEqData(curEntity.getDefaultEqData());
            curEntity.setRightCustomizeAudioEq(curEntity.getDefaultAudioEq());
            // Persisting before updatePEQUI means the redrawn sliders read the defaults just
            // written into curEntity.
            EqSyncManagerV2.Companion.getInstance(mainFragment.getActivity()).updateEqIndexEntity(curEntity);

            updatePEQUI(curEntity);
        }
    }

    /**
     * Returns true when the device answered with code 0; a customized slot re-sends its full
     * parameters, while an unmodified one only re-selects the entry index.
     */
    private boolean changeEqIndex(EqIndexEntity indexEntity) {
        if (isEqIndexEntityChanged(indexEntity)) {
            // The stored AudioEq is a hex string of a parcel; decoding must match the encoding
            // done with ParcelUtils.toBytes in the sync helpers.
            AudioEq audioEq = ParcelUtils.fromBytes(DataConverter.hex2Bytes(indexEntity.getCustomizeAudioEq()));
            return syncEqIndexParameter(indexEntity, DataConverter.hex2Bytes(indexEntity.getCustomizeEqData()), audioEq);
        }

        SetEqEntryIndexReq req = new SetEqEntryIndexReq.Builder(
                0x00,
                indexEntity.getEqMode(),
                indexEntity.getEqModeIndex()).build();

        BeeProManager.G.getEqModelClient();
        return EqModelClient.getInstance().setEqEntryIndex(req).code == 0;
    }

    /**
     * An empty customized data string counts as unmodified even if the two AudioEq strings differ;
     * otherwise the slot counts as modified whenever its customized AudioEq string is not
     * identical to the default one.
     */
    private boolean isEqIndexEntityChanged(EqIndexEntity entity) {
        if (TextUtils.isEmpty(entity.getCustomizeEqData())) {
            return false;
        }

        if (!entity.getCustomizeAudioEq().equals(entity.getDefaultAudioEq())) {
            return true;
        }

        return false;
    }

    /**
     * Safe to call from any thread because all work is posted to the UI thread; the entity is
     * captured now but curEntity is replaced only when the runnable runs.
     */
    public void updatePEQUI(EqIndexEntity entity){
        mainFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Log.d("tomtest","updatePEQUI()");
                userPressed = false;
                curEntity = entity;
                switch (curEntity.getEqModeIndex()) {
                    case CATEGORY_ORI_EQ1:
                        RadioButton radioButton1 = eqRadioGroup.findViewById(R.id.eq1);
                        radioButton1.setChecked(true);
                        break;

                    case CATEGORY_ORI_EQ2:
                        RadioButton radioButton2 = eqRadioGroup.findViewById(R.id.eq2);
                        radioButton2.setChecked(true);
                        break;

                    case CATEGORY_ORI_EQ3:
                        RadioButton radioButton3 = eqRadioGroup.findViewById(R.id.eq3);
                        radioButton3.setChecked(true);
                        break;

                    case CATEGORY_ORI_EQ4:
                        RadioButton radioButton4 = eqRadioGroup.findViewById(R.id.eq4);
                        radioButton4.setChecked(true);
                        break;

                    default:
                        // Any mode index outside 0 to 3 falls back to the first slot.
                        eqRadioGroup.check(R.id.eq1);
                        break;
                }
                AudioEq parameters = ParcelUtils.fromBytes(DataConverter.hex2Bytes(curEntity.getCustomizeAudioEq()));

                try {
                    double[] gains = parameters.getGains();

                    for (int i = 0; i < gains.length; i++) {
                        // Inverse of the slider mapping: a gain of -2.5 becomes (−2.5 + 12) × 100
                        // = 950; a gains array longer than ten throws out of bounds and lands in
                        // the catch below.
                        EqSeekBarList[i].setProgress((int) ((gains[i] + 12.0) * 100));
                    }

                    double[] freqs = parameters.getFreq();

                    for (int i = 0; i < freqs.length; i++) {
                        if (i == 0) {
                            // Only the first band label carries the unit prefix, giving texts such
                            // as "(Hz)200" followed by bare numbers.
                            EqTextList[i].setText("(Hz)" + (int) freqs[i]);
                        } else {
                            EqTextList[i].setText((int) freqs[i] + "");
                        }
                    }

                }catch (Exception e){
                    for (int i = 0; i < EqSeekBarList.length; i++) {
                        EqSeekBarList[i].setProgress(0);
                    }
                }

                // Re-enabled after all radio and slider updates so later taps are sent to the
                // device again.
                userPressed = true;
            }
        });
    }

    /**
     * Sends the recomputed curve for the entity's own sample rate only; with both flags false, as
     * on slider release, the device gets the curve without the save flag and neither curEntity nor
     * the database changes.
     */
    private boolean saveParams(double[] newGains, boolean writeToSoC, boolean syncToDb) {
        if (curEntity == null) {
            return false;
        }
        AudioEq audioEq = ParcelUtils.fromBytes(DataConverter.hex2Bytes(curEntity.getCustomizeAudioEq()));
        // The biquad data is computed from the old AudioEq plus the new gains before the gains are
        // stored into it.
        byte[] eqData = EqSyncManagerV2.Companion.getInstance(mainFragment.getContext()).calculateEq(audioEq, newGains);
        audioEq.setGains(newGains);
        return syncEqIndexParameter(curEntity, curEntity.getSampleRate(), eqData, audioEq, writeToSoC, syncToDb);
    }

    /**
     * Commits the ten gains from the set button; returns the result of the last device request
     * that was sent, or false when nothing could be sent.
     */
    private boolean saveParams(double[] newGains) {
        if (curEntity == null) {
            return false;
        }
        AudioEq audioEq = ParcelUtils.fromBytes(DataConverter.hex2Bytes(curEntity.getCustomizeAudioEq()));
        audioEq.setGains(newGains);

        // Its supportedSampleRate is a bitmask in which bit n marks sample-rate code n as
        // supported.
        EqIndexWrapper wrapper = EqSyncManagerV2.Companion.getInstance(mainFragment.getActivity()).getSpkEqIndexWrapper();
        boolean result;
        if (curEntity.getSocSaveEnabled()) {

            // The client computes a table for each sample rate it supports from the current curve
            // shape with the new gains.
            List<EqWrapper> listData = BeeProManager.G.getEqModelClient().calculateEqWrapper(
                    audioEq.getGlobalGain(),
                    audioEq.getStageNum(),
                    newGains,
                    audioEq.getFreq(),
                    audioEq.getQ(),
                    audioEq.getBiquadType()
            );

            if (listData == null || listData.size() <= 0) {
                return false;
            }
            result = false;

            // result holds the outcome of the last table sent and stays false if no computed rate
            // is in the mask. Only the table for the entity's own rate writes the local fields and
            // the database.
            for (EqWrapper data : listData) {
                // The shift picks bit data.sampleRate of the mask; for mask 6 (binary 110), rate
                // code 1 gives 1 and is sent, while code 3 gives 0 and is skipped.
                int supportedBit = wrapper.supportedSampleRate >> data.sampleRate & 1;
                if (supportedBit == 1) {
                    result = syncEqIndexParameter(curEntity, data.sampleRate, data.eqData, audioEq, true,
                            data.sampleRate == curEntity.getSampleRate());
                }
            }
        } else {
            // Without device-side saving, one table is computed for the entity's own rate and sent
            // with the save flag off, then stored locally and in the database.
            byte[] eqData = EqSyncManagerV2.Companion.getInstance(mainFragment.getContext()).calculateEq(audioEq, newGains);
            audioEq.setGains(newGains);
            result = syncEqIndexParameter(curEntity, curEntity.getSampleRate(), eqData, audioEq, false, true);
        }
        return result;
    }

    /**
     * Used when re-selecting a customized slot: sends data at the entity's own sample rate and, on
     * success, mirrors it into both left and right fields of the entity without persisting.
     */
    private boolean syncEqIndexParameter(EqIndexEntity indexEntity, byte[] eqData, AudioEq audioEq) {
        SetEqIndexParameterReq.Builder builder = new SetEqIndexParameterReq.Builder(
                indexEntity.getEqType(),
                indexEntity.getEqModeIndex(),
                indexEntity.getSampleRate());

        // The parameter info carries the AudioEq description alongside the raw table so both
        // travel in one request.
        SetEqIndexParameterReq req = builder.mode(indexEntity.getEqMode())
                .eqData(eqData)
                .parameterInfo(EqParameterInfo.parse(audioEq)).build();

        int errCode = BeeProManager.G.getEqModelClient().setEqIndexParameter(req).code;
        if (errCode != 0) {
            return false;
        }
        indexEntity.setCustomizeEqData(DataConverter.bytes2Hex(eqData));
        indexEntity.setCustomizeAudioEq(DataConverter.bytes2Hex(ParcelUtils.toBytes(audioEq)));
        indexEntity.setRightCustomizeEqData(DataConverter.bytes2Hex(eqData));
        indexEntity.setRightCustomizeAudioEq(DataConverter.bytes2Hex(ParcelUtils.toBytes(audioEq)));

        return true;
    }

    /**
     * Shared sender for saves: saveEq sets the request's save option, and syncToDb controls
     * whether the entity may be touched at all after a successful send.
     */
    private boolean syncEqIndexParameter(EqIndexEntity indexEntity, byte samplingRate, byte[] eqData, AudioEq audioEq,
                                         Boolean saveEq, Boolean syncToDb) {
        SetEqIndexParameterReq.Builder builder = new SetEqIndexParameterReq.Builder(
                indexEntity.getEqType(),
                indexEntity.getEqModeIndex(),
                samplingRate).saveEq(saveEq);
        SetEqIndexParameterReq req = builder.mode(indexEntity.getEqMode())
                .eqData(eqData)
                .parameterInfo(EqParameterInfo.parse(audioEq)).build();

        int errCode = BeeProManager.G.getEqModelClient().setEqIndexParameter(req).code;
        if (errCode != 0) {
            return false;
        }

        if (syncToDb) {
            // Tables for other sample rates are only sent; the entity keeps one stored curve, the
            // one matching its own rate.
            if (indexEntity.getSampleRate() == samplingRate) {
                indexEntity.setCustomizeEqData(DataConverter.bytes2Hex(eqData));
                indexEntity.setCustomizeAudioEq(DataConverter.bytes2Hex(ParcelUtils.toBytes(audioEq)));
                indexEntity.setRightCustomizeEqData(DataConverter.bytes2Hex(eqData));
                indexEntity.setRightCustomizeAudioEq(DataConverter.bytes2Hex(ParcelUtils.toBytes(audioEq)));
            }

            // Persists even when the rate did not match, so the stored entity is rewritten
            // unchanged in that case.
            EqSyncManagerV2.Companion.getInstance(mainFragment.getActivity()).updateEqIndexEntity(indexEntity);
        }

        return true;
    }

    private SeekBar.OnSeekBarChangeListener onPEQSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Every release rebuilds all ten gains, so the request always carries the full curve
            // rather than just the moved band.
            double[] gains = new double[10];

            gains[0] = (EqSeekBarList[0].getProgress() - 1200.0f) / 100.0f;
            gains[1] = (EqSeekBarList[1].getProgress() - 1200.0f) / 100.0f;
            gains[2] = (EqSeekBarList[2].getProgress() - 1200.0f) / 100.0f;
            gains[3] = (EqSeekBarList[3].getProgress() - 1200.0f) / 100.0f;
            gains[4] = (EqSeekBarList[4].getProgress() - 1200.0f) / 100.0f;
            gains[5] = (EqSeekBarList[5].getProgress() - 1200.0f) / 100.0f;
            gains[6] = (EqSeekBarList[6].getProgress() - 1200.0f) / 100.0f;
            gains[7] = (EqSeekBarList[7].getProgress() - 1200.0f) / 100.0f;
            gains[8] = (EqSeekBarList[8].getProgress() - 1200.0f) / 100.0f;
            gains[9] = (EqSeekBarList[9].getProgress() - 1200.0f) / 100.0f;

            saveParams(gains,false,false);

        }
    };

    /**
     * Keeps a scrolling parent from taking over a horizontal drag on a slider.
     */
    private View.OnTouchListener seekBarOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Disallow the parent to intercept touch events.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    // Allow the parent to intercept touch events.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // Handle seekbar touch events.
            v.onTouchEvent(event);
            // The event was already passed to the bar's own handler above, so returning true only
            // stops other listeners, while the bar still moves and reports its release to
            // onPEQSeekBarChangeListener.
            return true;
        }
    };
}
