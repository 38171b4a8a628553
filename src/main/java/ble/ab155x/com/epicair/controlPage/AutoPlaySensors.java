/*
 * Drives the auto play/pause switch for devices reached through the Airoha SDK. init finds and
 * tints the switch. getAutoPlayPauseStatus then reads the device setting, shows it on the UI
 * thread, attaches the change listener and starts the firmware check. Each later flip of the
 * switch writes the new value to the device, and a failed write puts the switch back. init must
 * run before the other methods, because they use the switchCompat field it sets.
 */
package ble.ab155x.com.epicair.controlPage;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import ble.ab155x.com.epicair.MainFragment;
import ble.ab155x.com.epicair.R;

import com.airoha.sdk.AirohaSDK;
import com.airoha.sdk.api.control.AirohaDeviceListener;
import com.airoha.sdk.api.message.AirohaBaseMsg;
import com.airoha.sdk.api.utils.AirohaStatusCode;

public class AutoPlaySensors extends FunctionControl {

    /**
     * Set by init and null until then, so the methods that use this field depend on init having
     * run first.
     */
    SwitchCompat switchCompat;

    public AutoPlaySensors(MainFragment mainFragment, View rootView) {
        super(mainFragment, rootView);

    }

    public void init() {
        switchCompat = rootView.findViewById(R.id.auto_switch);

        setSwitchColor(switchCompat);

        // The switch starts usable; checkStatus may later dim and disable it.
        enableSwitch(true);
    }

    public void checkStatus() {
        // The firmware string is read 3000 ms after this call, not at call time. A Handler made
        // with no looper argument binds to the calling thread, which here is the UI thread of
        // getAutoPlayPauseStatus, so enableSwitch runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String str = mainFragment.getDeviceFW();
                if (str==null) {
                    enableSwitch(false);
                }else {
                    // A missing version or exactly "v1.0.0" leaves the switch disabled; any other
                    // string, such as "v1.0.1", enables it.
                    if (str.equals("v1.0.0")) {
                        enableSwitch(false);
                    } else {
                        enableSwitch(true);
                    }
                }
            }
        }, 3000);
    }

    /**
     * A disabled switch is drawn at half opacity and also refuses touches.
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

        // The thumb is white whether the switch is checked or not.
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

        // ColorStateList uses the first state set that matches, and the empty set matches every
        // state, so it must stay last or the checked blue would never show. Checked gives blue and
        // anything else gives gray.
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

    public void getAutoPlayPauseStatus() {

        AirohaSDK.getInst().getAirohaDeviceControl().getAutoPlayPauseStatus(new AirohaDeviceListener() {
            @Override
            public void onRead(final AirohaStatusCode statusCode, final AirohaBaseMsg msg) {

                // The SDK reply may arrive off the UI thread, so view changes are posted to it,
                // unless the fragment has left its activity meanwhile.
                if (mainFragment.getActivity() == null) return;
                mainFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (statusCode == AirohaStatusCode.STATUS_SUCCESS) {
                            // On success the message content is the current setting as a Boolean;
                            // any failure shows the switch as off.
                            boolean isPlaying = (Boolean) msg.getMsgContent();
                            switchCompat.setChecked(isPlaying);
                        } else {
                            switchCompat.setChecked(false);
                        }
                        // setChecked runs before initSwitch adds the write listener, so the value
                        // just read is not sent back to the device by the listener added here.
                        initSwitch();
                        checkStatus();
                    }
                });
            }

            @Override
            public void onChanged(final AirohaStatusCode statusCode, final AirohaBaseMsg msg) {

            }
        });

    }

    private void initSwitch() {
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sends the new switch value. The onRead reply is not acted on, and only onChanged
                // can undo the switch.
                AirohaSDK.getInst().getAirohaDeviceControl().setAutoPlayPauseStatus(isChecked, new AirohaDeviceListener() {
                    @Override
                    public void onRead(final AirohaStatusCode statusCode, final AirohaBaseMsg msg) {
                        if (statusCode == AirohaStatusCode.STATUS_SUCCESS) {
                            boolean isPlaying = (Boolean) msg.getMsgContent();
                        }
                    }

                    @Override
                    public void onChanged(final AirohaStatusCode statusCode, final AirohaBaseMsg msg) {
                        if (mainFragment.getActivity() == null) return;
                        mainFragment.getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if (statusCode == AirohaStatusCode.STATUS_SUCCESS) {
                                    boolean isPlaying = (Boolean) msg.getMsgContent();
                                } else {
                                    // The write failed: the switch goes back to the device's state
                                    // without writing it again.
                                    switchCompat.setOnCheckedChangeListener(null);
                                    switchCompat.setChecked(!isChecked);
                                    initSwitch();
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
