/*
 * Drives the auto play/pause switch for devices reached through BeeProManager, where the setting
 * is the device's ear detection status. init finds and tints the switch and registers a vendor
 * callback, which unregisterCallback removes. Reads and toggles are sent through the vendor client
 * and then wait for an ack, which the callback releases when the device answers. Only a report
 * with indicator 55 sets the switch and attaches its listener, so flipping the switch sends
 * nothing until that first report arrives.
 */
package ble.ab155x.com.epicair.controlPage;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import ble.ab155x.com.epicair.MainFragment;
import ble.ab155x.com.epicair.R;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.core.BeeError;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.model.KeyMmiSettings;
import com.realsil.sdk.bbpro.vendor.VendorModelCallback;
import com.realsil.sdk.core.logger.ZLogger;

import java.util.List;

public class AutoPlaySensorsRTK extends FunctionControl {

    SwitchCompat switchCompat;

    public AutoPlaySensorsRTK(MainFragment mainFragment, View rootView) {
        super(mainFragment, rootView);

    }

    public void init() {
        switchCompat = rootView.findViewById(R.id.auto_switch);

        setSwitchColor(switchCompat);

        enableSwitch(true);
        // Each init registers the same callback object; unregisterCallback is the only place it is
        // removed.
        BeeProManager.G.registerVendorModelCallback(mVendorModelCallback);
    }

    public void unregisterCallback() {
        BeeProManager.G.unregisterVendorModelCallback(mVendorModelCallback);
    }

    /**
     * A disabled switch is drawn at half opacity; in this class only init calls this, with true.
     */
    private void enableSwitch(boolean enable) {
        if (enable) {
            switchCompat.setAlpha(1f);
        } else {
            switchCompat.setAlpha(0.5f);
        }

        switchCompat.setEnabled(enable);
    }

    public void setSwitchColor(SwitchCompat switchCompat) {
        int bg_white = mainFragment.getResources().getColor(R.color.bg_white);
        int bg_blue = mainFragment.getResources().getColor(R.color.bg_blue);
        int bg_gray = mainFragment.getResources().getColor(R.color.bg_gray);

        DrawableCompat.setTintList(
                switchCompat.getThumbDrawable(),
                new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_checked},
                                new int[]{ }
                        },
                        new int[] {
                                bg_white,
                                bg_white
                        }
                )
        );

        DrawableCompat.setTintList(
                switchCompat.getTrackDrawable(),
                new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_checked},
                                new int[]{ }
                        },
                        new int[] {
                                bg_blue,
                                bg_gray
                        }
                )
        );
    }

    /**
     * Returns true when the request is accepted, once waitSyncAck returns. The value itself
     * arrives later through the indicator 55 report, not through this return. False means the
     * request failed, and only a log line is written.
     */
    public boolean getAutoPlayPauseStatus() {
        isNeedSyncLock = true;
        BeeError error = BeeProManager.G.getVendorClient().getEarDetectionStatus();
        if(error.code == 0) {
            waitSyncAck();
            return true;
        }else{
            ZLogger.d("getSupportedMmiList failed: " + error.message);
        }
        return false;
    }

    /**
     * Called only from the indicator 55 handler, after the switch already shows the device value.
     */
    private void initSwitch() {
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The device state is toggled rather than set to isChecked. The switch is
                // corrected when the device reports indicator 55. The toggle waits for the
                // device's ack, so it runs off the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        setAutoPlayPauseStatus();
                    }
                }).start();
            }
        });
    }

    /**
     * Same request-then-wait pattern as getAutoPlayPauseStatus, but with a toggle. The result on
     * the device therefore depends on its current state, not on the switch.
     */
    private boolean setAutoPlayPauseStatus() {
        isNeedSyncLock = true;

        BeeError error = BeeProManager.G.getVendorClient().toggleEarDetectionStatus();
        if(error.code == 0) {
            waitSyncAck();
            return true;
        }else{
            ZLogger.d("getSupportedMmiList failed: " + error.message);
        }
        return false;
    }


    private VendorModelCallback mVendorModelCallback = new VendorModelCallback() {
        public void onDeviceInfoChanged(int indicator, DeviceInfo info) {
            super.onDeviceInfoChanged(indicator, info);

            // ear detection status reported by the device
            if (indicator == 55) {
                // The waiting request is released before the UI update is posted, so the waiting
                // thread does not wait for that post to run.
                notifySyncAck();
                final boolean isPlaying = info.isEarDetectionOn();
                mainFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Showing the device value must not send a toggle, so no listener is
                        // attached while the switch is set.
                        switchCompat.setOnCheckedChangeListener(null);
                        switchCompat.setChecked(isPlaying);
                        initSwitch();
                    }
                });
            }
        }

        @Override
        public void onOperationComplete (int indicator, byte status) {
            super.onOperationComplete(indicator, status);

            // A completed operation with indicator 35 also releases the wait; other indicators do
            // not.
            if (indicator == 35) {
                notifySyncAck();
            }
        }

        @Override
        public void onKeyMapSettingsReported(List<KeyMmiSettings> settingsList) {
            super.onKeyMapSettingsReported(settingsList);
            // Any key map report releases the wait, whatever it contains.
            notifySyncAck();
        }


    };

}
