/*
 * Lets the user map taps and holds on each earbud to actions, and reads and writes those mappings
 * through the BeeProManager vendor client. initCustomControl builds eight spinners (left and
 * right; single, double and triple tap; hold) over the same nine ControlItem entries, registers
 * mVendorModelCallback, then runs the sync sequence and copies the device's key map into the
 * spinners. Each vendor request is followed by an inherited waitSyncAck call, and the callback's
 * notifySyncAck calls are what pair with it, so requests go out one at a time. Spinner positions
 * (CONTROL_*) and device MMI indices (SUPPORT_*) are converted both ways by getGestureAction and
 * revertSpnIndexToMmi.
 */
package ble.ab155x.com.epicair.controlPage;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import ble.ab155x.com.epicair.ControlItem;
import ble.ab155x.com.epicair.MainFragment;
import ble.ab155x.com.epicair.R;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.core.BeeError;
import com.realsil.sdk.bbpro.keymapping.ResetKeyMmiMapReq;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.model.KeyMmiSettings;
import com.realsil.sdk.bbpro.vendor.VendorModelCallback;
import com.realsil.sdk.core.logger.ZLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs with unregisterCallback: initCustomControl registers the callback, and the caller has to
 * unregister it when the page goes away.
 */
public class CustomFunctionCtrlRTK extends FunctionControl {
    /**
     * Used only as the left hold value when that spinner maps to MMI 0; stored in the int mmiIndex
     * it is -128, and the final byte cast puts 0x80 back into the payload.
     */
    private static final byte SUPPORT_MMI_GAMING_MODE_SWITCH = (byte) 0x80;
    private final static int SUPPORT_NONE = 0;

    /**
     * SUPPORT_* values are the MMI indices sent as the fourth payload byte and compared with
     * KeyMmiSettings.getMmiIndex().
     */
    private final static int SUPPORT_MMI_SIRI = 9;

    private final static int SUPPORT_MMI_VOLUME_DOWN = 49;
    private final static int SUPPORT_MMI_VOLUME_UP = 48;
    private final static int SUPPORT_MMI_TRACK_FORWARD = 52;
    private final static int SUPPORT_MMI_TRACK_BACK = 53;
    private final static int SUPPORT_MMI_PLAY_PAUSE = 50;

    private final static int SUPPORT_MMI_ANC_ON = 101;
    private final static int SUPPORT_MMI_LISTENING_MODE_CYCLE = -47;
    private final static int SUPPORT_SWITCH_EQ = 107;

    /**
     * CONTROL_* values are spinner positions and must match the order of controlDes, since each
     * ControlItem id is its array index.
     */
    private final static int CONTROL_VOLUME_DOWN = 0;
    private final static int CONTROL_VOLUME_UP = 1;
    private final static int CONTROL_TRACK_FORWARD = 2;
    private final static int CONTROL_TRACK_BACK = 3;
    private final static int CONTROL_ANC_ON_OFF = 4;
    private final static int CONTROL_SIRI = 5;
    private final static int CONTROL_PLAY_PAUSE = 6;
    private final static int CONTROL_SWITCH_EQ = 7;
    private final static int CONTROL_NONE = 8;


    /**
     * Built in initCustomControl because the strings need the fragment; both track entries share
     * one label and are told apart only by their icons in controlImage.
     */
    private String[] controlDes = null;
    /**
     * Indexed in step with controlDes; -1 means no icon, and the adapter hides the ImageView for
     * it.
     */
    private int[] controlImage = new int[]{
            -1,
            -1,
            R.drawable.track_forward,
            R.drawable.track_back,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1

    };
    private Button setBtn;

    private Button resetBtn;
    private Button activateCtrlBtn;
    private View activateView;

    private Spinner[] spinners;
    /**
     * Mirrors the device lock state from indicator 38: true when the reported lock byte is 0.
     */
    private boolean isActivate = true;

    private Spinner left1xSpn;
    private Spinner left2xSpn;
    private Spinner left3xSpn;
    private Spinner leftHoldSpn;


    private Spinner right1xSpn;

    private Spinner right2xSpn;
    private Spinner right3xSpn;
    private Spinner rightHoldSpn;

    /**
     * Raw lists of ControlItem; each list holds the same item objects, but each spinner gets its
     * own list and adapter.
     */
    private ArrayList controlLeft1xItemList = new ArrayList();
    private ArrayList controlLeft2xItemList = new ArrayList();
    private ArrayList controlLeft3xItemList = new ArrayList();
    private ArrayList controlLeftHoldItemList = new ArrayList();

    private ArrayList controlRight1xItemList = new ArrayList();
    private ArrayList controlRight2xItemList = new ArrayList();
    private ArrayList controlRight3xItemList = new ArrayList();
    private ArrayList controlRightHoldItemList = new ArrayList();

    private SpinnerAdapter left1xAdapter;
    private SpinnerAdapter left2xAdapter;
    private SpinnerAdapter left3xAdapter;
    private SpinnerAdapter leftHoldAdapter;


    private SpinnerAdapter right1xAdapter;
    private SpinnerAdapter right2xAdapter;
    private SpinnerAdapter right3xAdapter;
    private SpinnerAdapter rightHoldAdapter;


    /**
     * Only stores the fragment and root view through the superclass; no views are looked up until
     * initCustomControl runs.
     */
    public CustomFunctionCtrlRTK(MainFragment mainFragment, View rootView) {
        super(mainFragment, rootView);
    }

    /**
     * Must run after rootView is inflated, since every spinner and button is looked up here;
     * calling it again clears and refills the lists instead of appending duplicates.
     */
    public void initCustomControl() {

        controlDes = new String[]{
                mainFragment.getString(R.string.volume_minus),
                mainFragment.getString(R.string.volume_plus),
                mainFragment.getString(R.string.track),
                mainFragment.getString(R.string.track),
                mainFragment.getString(R.string.anc_on_off),
                mainFragment.getString(R.string.siri),
                mainFragment.getString(R.string.play_pause),
                mainFragment.getString(R.string.switch_eq),
                mainFragment.getString(R.string.none)
        };

        // Clearing first keeps a second call from doubling the nine entries in each list.
        controlLeft1xItemList.clear();
        controlLeft2xItemList.clear();
        controlLeft3xItemList.clear();
        controlLeftHoldItemList.clear();

        controlRight1xItemList.clear();
        controlRight2xItemList.clear();
        controlRight3xItemList.clear();
        controlRightHoldItemList.clear();

        // Runs over controlDes, so item i gets id i, icon controlImage[i] and label controlDes[i];
        // for example item 2 is the track label with the track_forward icon.
        for (int i = 0; i < controlDes.length; i++) {
            ControlItem controlItem = new ControlItem();
            controlItem.id = i;
            controlItem.resourceId = controlImage[i];
            controlItem.itemDes = controlDes[i];

            controlLeft1xItemList.add(controlItem);
            controlLeft2xItemList.add(controlItem);
            controlLeft3xItemList.add(controlItem);
            controlLeftHoldItemList.add(controlItem);

            controlRight1xItemList.add(controlItem);
            controlRight2xItemList.add(controlItem);
            controlRight3xItemList.add(controlItem);
            controlRightHoldItemList.add(controlItem);
        }


        // Each spinner starts on CONTROL_NONE (position 8) until updateGestureUI overwrites it
        // with the device's mapping.
        left1xSpn = rootView.findViewById(R.id.left_tap_1x_spin);
        left1xAdapter = new SpinnerAdapter(mainFragment.getActivity(), R.layout.ctrl_spinner_item, controlLeft1xItemList);
        left1xAdapter.setDropDownViewResource(R.layout.ctrl_spinner_item);
        left1xSpn.setAdapter(left1xAdapter);
        left1xSpn.setSelection(CONTROL_NONE);

        left2xSpn = rootView.findViewById(R.id.left_tap_2x_spin);
        left2xAdapter = new SpinnerAdapter(mainFragment.getActivity(), R.layout.ctrl_spinner_item,
                controlLeft2xItemList);
        left2xAdapter.setDropDownViewResource(R.layout.ctrl_spinner_item);
        left2xSpn.setAdapter(left2xAdapter);
        left2xSpn.setSelection(CONTROL_NONE);


        left3xSpn = rootView.findViewById(R.id.left_tap_3x_spin);
        left3xAdapter = new SpinnerAdapter(mainFragment.getActivity(), R.layout.ctrl_spinner_item,
                controlLeft3xItemList);
        left3xAdapter.setDropDownViewResource(R.layout.ctrl_spinner_item);
        left3xSpn.setAdapter(left3xAdapter);
        left3xSpn.setSelection(CONTROL_NONE);


        leftHoldSpn = rootView.findViewById(R.id.left_hold_spin);
        leftHoldAdapter = new SpinnerAdapter(mainFragment.getActivity(), R.layout.ctrl_spinner_item,
                controlLeftHoldItemList);
        leftHoldAdapter.setDropDownViewResource(R.layout.ctrl_spinner_item);
        leftHoldSpn.setAdapter(leftHoldAdapter);
        // The touch listener reads the action but returns false, so the event still reaches the
        // spinner and it opens as usual.
        leftHoldSpn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                motionEvent.getAction();
                return false;
            }
        });
        leftHoldSpn.setSelection(CONTROL_NONE);

        right1xSpn = rootView.findViewById(R.id.right_tap_1x_spin);
        right1xAdapter = new SpinnerAdapter(mainFragment.getActivity(), R.layout.ctrl_spinner_item,
                controlRight1xItemList);
        right1xAdapter.setDropDownViewResource(R.layout.ctrl_spinner_item);
        right1xSpn.setAdapter(right1xAdapter);
        right1xSpn.setSelection(CONTROL_NONE);


        right2xSpn = rootView.findViewById(R.id.right_tap_2x_spin);
        right2xAdapter = new SpinnerAdapter(mainFragment.getActivity(), R.layout.ctrl_spinner_item,
                controlRight2xItemList);
        right2xAdapter.setDropDownViewResource(R.layout.ctrl_spinner_item);
        right2xSpn.setAdapter(right2xAdapter);
        right2xSpn.setSelection(CONTROL_NONE);


        right3xSpn = rootView.findViewById(R.id.right_tap_3x_spin);
        right3xAdapter = new SpinnerAdapter(mainFragment.getActivity(), R.layout.ctrl_spinner_item,
                controlRight3xItemList);
        right3xAdapter.setDropDownViewResource(R.layout.ctrl_spinner_item);
        right3xSpn.setAdapter(right3xAdapter);
        right3xSpn.setSelection(CONTROL_NONE);

        rightHoldSpn = rootView.findViewById(R.id.right_hold_spin);
        rightHoldAdapter = new SpinnerAdapter(mainFragment.getActivity(), R.layout.ctrl_spinner_item,
                controlRightHoldItemList);
        rightHoldAdapter.setDropDownViewResource(R.layout.ctrl_spinner_item);
        rightHoldSpn.setAdapter(rightHoldAdapter);
        rightHoldSpn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                motionEvent.getAction();
                return false;
            }
        });
        rightHoldSpn.setSelection(CONTROL_NONE);

        // Tapping the button only sends a toggle; the button and overlay change later, when
        // indicator 38 reports the new lock state.
        activateCtrlBtn = rootView.findViewById(R.id.activate_btn);
        activateCtrlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              changeTouchStatus();
            }
        });

        // Overlay shown over the controls while the buttons are locked; updateTouchStatus switches
        // it between GONE and VISIBLE.
        activateView = rootView.findViewById(R.id.deactivate_view);

        // Gathered into one array, left side first, then right.
        spinners = new Spinner[]{
                left1xSpn,
                left2xSpn,
                left3xSpn,
                leftHoldSpn,

                right1xSpn,
                right2xSpn,
                right3xSpn,
                rightHoldSpn,
        };

        // Both buttons live inside the area_control_detail container, so they are looked up
        // through it and not directly on rootView.
        setBtn = rootView.findViewById(R.id.area_control_detail).findViewById(R.id.set_button);
        setBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGesture();
            }
        });
        resetBtn = rootView.findViewById(R.id.area_control_detail).findViewById(R.id.reset_button);
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetGesture();
            }
        });
        // The callback has to be registered before the sync runs, or the acks that waitSyncAck
        // pairs with would not reach notifySyncAck.
        BeeProManager.G.registerVendorModelCallback(mVendorModelCallback);
        // Its boolean result is ignored here; updateGestureUI runs either way, using whatever key
        // settings DeviceInfo holds by then.
        processSyncProcedure();
        // Fills the spinners from DeviceInfo once the sync requests have been answered.
        updateGestureUI();

    }

    /**
     * Unregisters the same instance registered in initCustomControl.
     */
    public void unregisterCallback() {
        BeeProManager.G.unregisterVendorModelCallback(mVendorModelCallback);
    }

    /**
     * Loads the key map first and reads the lock state only if every key map request succeeded; a
     * send failure at any step stops the chain and returns false.
     */
    private boolean processSyncProcedure() {
        DeviceInfo deviceInfo = BeeProManager.G.getDeviceInfo();
        // The returned list is discarded; updateGestureUI reads it again later.
        deviceInfo.getKeyMmiSettings();
        // An unsupported key map is only logged; the requests below are still sent.
        if (!deviceInfo.isKeyMapSupported()) {
            ZLogger.d("isKeyMapSupported=false");
        }
        if (!loadKeyMap()) {
            return false;
        }
        if (!checkTouchStatus()) {
            return false;
        }
        return true;
    }

    /**
     * Asks for the lock button state; the reply arrives as indicator 38, which sets isActivate and
     * refreshes the button on the UI thread.
     */
    private boolean checkTouchStatus() {
        // Set before each request, paired with the waitSyncAck that follows a successful send.
        isNeedSyncLock = true;
        BeeError error = BeeProManager.G.getVendorClient().getLockButtonState();
        // A code of 0 means the request was sent, so it is safe to wait; on any other code nothing
        // is waited for and false is returned.
        if (error.code == 0) {
            waitSyncAck();
            return true;
        } else {
            ZLogger.d("getSupportedMmiList failed: " + error.message);
            return false;
        }
    }

    /**
     * Same send, wait and log pattern as checkTouchStatus, but flips the lock; the log text still
     * names getSupportedMmiList.
     */
    private boolean changeTouchStatus() {
        isNeedSyncLock = true;
        BeeError error = BeeProManager.G.getVendorClient().toggleLockButton();
        if (error.code == 0) {
            waitSyncAck();
            return true;
        } else {
            ZLogger.d("getSupportedMmiList failed: " + error.message);
            return false;
        }
    }

    /**
     * Sends four queries in a fixed order (supported MMI list, call status, click types, then the
     * key map), each only after the previous one was sent and waited on.
     */
    private boolean loadKeyMap() {
        isNeedSyncLock = true;
        BeeError error = BeeProManager.G.getVendorClient().getSupportedMmiList();
        if (error.code == 0) {
            waitSyncAck();
            // The flag is set again before every request, so each waitSyncAck is armed for its own
            // reply.
            isNeedSyncLock = true;
            error = BeeProManager.G.getVendorClient().getSupportedCallStatus();
            if (error.code == 0) {
                waitSyncAck();
                isNeedSyncLock = true;
                error = BeeProManager.G.getVendorClient().getSupportedClickType();
                if (error.code == 0) {
                    waitSyncAck();
                    isNeedSyncLock = true;
                    error = BeeProManager.G.getVendorClient().getKeyMmiMap();
                    if (error.code == 0) {
                        waitSyncAck();
                        return true;
                    } else {
                        ZLogger.w("getKeyMmiMap failed: " + error.message);
                        return false;
                    }
                } else {
                    ZLogger.w("getSupportedClickType failed: " + error.message);
                    return false;
                }
            } else {
                ZLogger.w("getSupportedCallStatus failed: " + error.message);
                return false;
            }
        } else {
            // Only this first-step failure is logged at debug level; it then falls through to the
            // shared return false.
            ZLogger.d("getSupportedMmiList failed: " + error.message);
        }
        return false;
    }


    /**
     * Turns device events into notifySyncAck calls for the waits above, and into UI updates for
     * the lock state.
     */
    private VendorModelCallback mVendorModelCallback = new VendorModelCallback() {
        @Override
        public void onDeviceInfoChanged(int indicator, DeviceInfo deviceInfo) {
            super.onDeviceInfoChanged(indicator, deviceInfo);
            // Indicators 35 to 38 each signal the plain sync ack; the others are ignored.
            switch (indicator) {
                case 35:
                case 36:
                case 37:
                    notifySyncAck();
                    break;
                case 38:
                    notifySyncAck();
                    // Any nonzero lock byte counts as locked, so isActivate becomes false.
                    byte lockState=deviceInfo.getLockButtonStatus();
                    if (lockState==0){
                       isActivate=true;
                    }else
                    {
                        isActivate=false;
                    }

                    // The callback may not come in on the UI thread, so the button and overlay
                    // update is posted to it.
                    mainFragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                          updateTouchStatus();
                        }
                    });
                    ZLogger.w("onDeviceInfoChanged lockState : "+lockState);
                    break;
                default:
                    break;
            }
        }

        // Ops 16 to 19 signal the plain ack only when status is nonzero; with status zero nothing
        // is signalled from here for them.
        @Override
        public void onOperationComplete(int operation, byte status) {
            super.onOperationComplete(operation, status);
            switch (operation) {
                case 16:
                    if (status != 0) {
                        notifySyncAck();
                    }
                    break;
                case 17:
                    if (status != 0) {
                        notifySyncAck();
                    }
                    break;
                case 18:
                    if (status != 0) {
                        notifySyncAck();
                    }
                    break;
                case 19:
                    if (status != 0) {
                        notifySyncAck();
                    }
                    break;
                // Ops 20 and 56 signal setGestureSyncLock whatever the status, which is the lock
                // setGesture and resetGesture wait on.
                case 20:
                    notifySyncAck(setGestureSyncLock);
                    break;
                case 56:
                    notifySyncAck(setGestureSyncLock);
                    break;
                default:
                    break;
            }
        }

        // A key map report signals the plain ack, which pairs with the wait after getKeyMmiMap in
        // loadKeyMap.
        @Override
        public void onKeyMapSettingsReported(List<KeyMmiSettings> keyMmiSettingsList) {
            super.onKeyMapSettingsReported(keyMmiSettingsList);
            notifySyncAck();
        }
    };

    /**
     * Declared after mVendorModelCallback, but both field initializers finish before the
     * constructor body, and the callback is only registered in initCustomControl, so it never sees
     * this lock as null.
     */
    private Object setGestureSyncLock = new Object();

    /**
     * Must run on the UI thread; isActivate true shows the deactivate label and hides the overlay,
     * false shows the activate label and the overlay.
     */
    private void updateTouchStatus() {
        if (isActivate) {
            activateCtrlBtn.setBackgroundResource(R.color.resetButtonColor);
            activateCtrlBtn.setText(R.string.deactivate_ctrl);
            activateView.setVisibility(View.GONE);
            isActivate = true;
        } else {
            activateCtrlBtn.setBackgroundResource(R.color.bg_blue);
            activateCtrlBtn.setText(R.string.activate_ctrl);
            activateView.setVisibility(View.VISIBLE);
            isActivate = false;
        }

    }

    /**
     * Reads the key settings already cached in DeviceInfo and sends no request, so it reflects
     * whatever the last sync or reset reported.
     */
    private void updateGestureUI() {
        DeviceInfo deviceInfo = BeeProManager.G.getDeviceInfo();
        List<KeyMmiSettings> keyMmiSettings = deviceInfo.getKeyMmiSettings();
        for (KeyMmiSettings keyMmiSetting : keyMmiSettings) {
            // Bud 1 goes to the left spinners and every other bud value to the right; click types
            // outside 1 to 5 are skipped.
            if (keyMmiSetting.getBud() == 1) {
                switch (keyMmiSetting.getClickType()) {
                    case 1:
                        left1xSpn.setSelection(getGestureAction(keyMmiSetting.getMmiIndex()));
                        break;
                    case 2:
                        left2xSpn.setSelection(getGestureAction(keyMmiSetting.getMmiIndex()));
                        break;
                    case 3:
                        left3xSpn.setSelection(getGestureAction(keyMmiSetting.getMmiIndex()));
                        break;
                    // Click types 4 and 5 share the hold spinner, so when both are reported the
                    // later entry in the list wins; for example MMI 50 selects CONTROL_PLAY_PAUSE,
                    // position 6.
                    case 4:
                    case 5:
                        leftHoldSpn.setSelection(getGestureAction(keyMmiSetting.getMmiIndex()));
                        break;
                }
            } else {
                switch (keyMmiSetting.getClickType()) {
                    case 1:
                        right1xSpn.setSelection(getGestureAction(keyMmiSetting.getMmiIndex()));
                        break;
                    case 2:
                        right2xSpn.setSelection(getGestureAction(keyMmiSetting.getMmiIndex()));
                        break;
                    case 3:
                        right3xSpn.setSelection(getGestureAction(keyMmiSetting.getMmiIndex()));
                        break;
                    case 4:
                    case 5:
                        rightHoldSpn.setSelection(getGestureAction(keyMmiSetting.getMmiIndex()));
                        break;
                }
            }
        }


    }

    /**
     * The writes start a second later on a worker thread, so the progress dialog shows and the
     * screen stays live while each write waits for its ack. Ten entries are sent: buds 1 and 2,
     * each with click types 1 to 5, where 4 and 5 both take the hold spinner's value. A request
     * that fails to send is skipped without waiting, and the loop moves on.
     */
    private void setGesture() {
        mainFragment.getProgressDialog().show();
        // new Handler() binds to the calling thread's looper; as a click handler this runs on the
        // UI thread, so the delayed runnable does too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Waiting for each ack happens on this worker thread, not inside the Handler
                // callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        byte[] bytes;
                        //left
                        for (int i = 1; i <= 5; i++) {
                            // For example, the left 2x spinner on Siri (position 5) gives MMI 9
                            // and the payload {1, 0, 2, 9}.
                            bytes = getMmiParamFromSpn(1, i);
                            // A code of 0 means the write was sent; the matching ack comes from
                            // operation 20 or 56 in onOperationComplete.
                            if (BeeProManager.G.getVendorClient().setKeyMmiMap(bytes).code == 0) {
                                waitSyncAck(setGestureSyncLock);

                            }
                        }
                        //right
                        for (int i = 1; i <= 5; i++) {
                            bytes = getMmiParamFromSpn(2, i);
                            if (BeeProManager.G.getVendorClient().setKeyMmiMap(bytes).code == 0) {
                                waitSyncAck(setGestureSyncLock);
                            }
                        }

                        // The dialog belongs to the UI, so it is dismissed through runOnUiThread
                        // from the worker.
                        mainFragment.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mainFragment.getProgressDialog().dismiss();
                            }
                        });
                    }
                }).start();
            }
        }, 1000);
    }

    /**
     * Sends a single reset request, then after a further second dismisses the dialog and reloads
     * the spinners from DeviceInfo.
     */
    private void resetGesture() {
        mainFragment.getProgressDialog().show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ResetKeyMmiMapReq request = new ResetKeyMmiMapReq.Builder().build();
                // Here the request and its waitSyncAck run inside the Handler callback itself,
                // with no worker thread, unlike setGesture.
                if (BeeProManager.G.getVendorClient().sendAppReq(request).code == 0) {
                    waitSyncAck(setGestureSyncLock);
                }
                // The second one-second delay is given before updateGestureUI reads DeviceInfo
                // again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainFragment.getProgressDialog().dismiss();
                        updateGestureUI();
                    }
                }, 1000);
            }
        }, 1000);

    }

    /**
     * Builds the four-byte payload for setKeyMmiMap from the spinner chosen by bud and click type;
     * a bud or click type not handled below keeps MMI 0.
     */
    private byte[] getMmiParamFromSpn(int bud, int clickType) {

        int mmiIndex = 0;
        if (bud == 1) {
            if (clickType == 1) {
                mmiIndex = revertSpnIndexToMmi(left1xSpn.getSelectedItemPosition());
            } else if (clickType == 2) {
                mmiIndex = revertSpnIndexToMmi(left2xSpn.getSelectedItemPosition());
            } else if (clickType == 3) {
                mmiIndex = revertSpnIndexToMmi(left3xSpn.getSelectedItemPosition());
            } else if (clickType == 4 || clickType == 5) {
                // Left hold set to None maps to 0, which is then replaced by 0x80, giving {1, 0,
                // 4, (byte) 0x80}; the right hold spinner is used as mapped.
                mmiIndex = revertSpnIndexToMmi(leftHoldSpn.getSelectedItemPosition());
                if (mmiIndex == 0) {
                    mmiIndex = SUPPORT_MMI_GAMING_MODE_SWITCH;
                }
            }
        } else if (bud == 2) {
            if (clickType == 1) {
                mmiIndex = revertSpnIndexToMmi(right1xSpn.getSelectedItemPosition());
            } else if (clickType == 2) {
                mmiIndex = revertSpnIndexToMmi(right2xSpn.getSelectedItemPosition());
            } else if (clickType == 3) {
                mmiIndex = revertSpnIndexToMmi(right3xSpn.getSelectedItemPosition());
            } else if (clickType == 4 || clickType == 5) {
                mmiIndex = revertSpnIndexToMmi(rightHoldSpn.getSelectedItemPosition());
            }
        }

        // 1st byte: Bud
        // 2nd byte: 0x00
        // 3rd byte: click type
        // 4th byte: MMI index
        byte[] bytes = new byte[]{(byte) bud, 0x00, (byte) clickType, (byte) mmiIndex};
        // Each value is cut to a byte, so MMI indices above 127 are carried as negative bytes.
        return bytes;
    }

    /**
     * Masks a signed byte to 0 to 255; for example (byte) 0x80 is -128 as an int and 128 after the
     * mask.
     */
    private int byteToUnsignedInt(byte data) {
        return ((int) data) & 0xFF;
    }

    /**
     * Gives a fixed per-bud action for click types 1 to 4 in the same payload layout; click type 5
     * or an unknown bud keeps SUPPORT_NONE, for example bud 2 with click 4 gives {2, 0, 4, 52}.
     */
    private byte[] getDefaultMmiParam(int bud, int clickType) {

        int mmiIndex = SUPPORT_NONE;
        if (bud == 1) {
            if (clickType == 1) {
                mmiIndex = SUPPORT_MMI_VOLUME_DOWN;
            } else if (clickType == 2) {
                mmiIndex = SUPPORT_MMI_SIRI;
            } else if (clickType == 3) {
                mmiIndex = SUPPORT_SWITCH_EQ;
            } else if (clickType == 4) {
                mmiIndex = SUPPORT_MMI_ANC_ON;
            }
        } else if (bud == 2) {
            if (clickType == 1) {
                mmiIndex = SUPPORT_MMI_VOLUME_UP;
            } else if (clickType == 2) {
                mmiIndex = SUPPORT_MMI_PLAY_PAUSE;
            } else if (clickType == 3) {
                mmiIndex = SUPPORT_SWITCH_EQ;
            } else if (clickType == 4) {
                mmiIndex = SUPPORT_MMI_TRACK_FORWARD;
            }
        }

        // 1st byte: Bud
        // 2nd byte: 0x00
        // 3rd byte: click type
        // 4th byte: MMI index
        byte[] bytes = new byte[]{(byte) bud, 0x00, (byte) clickType, (byte) mmiIndex};

        return bytes;
    }

    /**
     * Maps a reported MMI index to a spinner position; any index not listed, 0 included, selects
     * CONTROL_NONE.
     */
    private int getGestureAction(byte mmiIndex) {
        int gestureAction = CONTROL_NONE;
        switch (mmiIndex) {
            case (byte) SUPPORT_SWITCH_EQ:
                gestureAction = CONTROL_SWITCH_EQ;
                break;
            case (byte) SUPPORT_MMI_VOLUME_DOWN:
                gestureAction = CONTROL_VOLUME_DOWN;
                break;
            case (byte) SUPPORT_MMI_VOLUME_UP:
                gestureAction = CONTROL_VOLUME_UP;
                break;
            case (byte) SUPPORT_MMI_TRACK_FORWARD:
                gestureAction = CONTROL_TRACK_FORWARD;
                break;
            case (byte) SUPPORT_MMI_TRACK_BACK:
                gestureAction = CONTROL_TRACK_BACK;
                break;
            case (byte) SUPPORT_MMI_ANC_ON:
                gestureAction = CONTROL_ANC_ON_OFF;
                break;
            // -47 as a byte equals 0xD1, and it lands on the same ANC spinner entry as 101, so
            // writing that entry back sends 101.
            case (byte) SUPPORT_MMI_LISTENING_MODE_CYCLE:
                gestureAction = CONTROL_ANC_ON_OFF;
                break;
            case (byte) SUPPORT_MMI_SIRI:
                gestureAction = CONTROL_SIRI;
                break;
            case (byte) SUPPORT_MMI_PLAY_PAUSE:
                gestureAction = CONTROL_PLAY_PAUSE;
                break;
        }
        return gestureAction;
    }

    /**
     * Inverse of getGestureAction for spinner positions 0 to 7; position 8 (None) or any other
     * falls to default and returns 0.
     */
    private byte revertSpnIndexToMmi(int position) {
        int realMmiIndex = 0;
        switch (position) {
            case CONTROL_SWITCH_EQ:
                realMmiIndex = SUPPORT_SWITCH_EQ;
                break;
            case CONTROL_VOLUME_DOWN:
                realMmiIndex = SUPPORT_MMI_VOLUME_DOWN;
                break;
            case CONTROL_VOLUME_UP:
                realMmiIndex = SUPPORT_MMI_VOLUME_UP;
                break;
            case CONTROL_TRACK_FORWARD:
                realMmiIndex = SUPPORT_MMI_TRACK_FORWARD;
                break;
            case CONTROL_TRACK_BACK:
                realMmiIndex = SUPPORT_MMI_TRACK_BACK;
                break;
            case CONTROL_ANC_ON_OFF:
                realMmiIndex = SUPPORT_MMI_ANC_ON;
                break;
            case CONTROL_SIRI:
                realMmiIndex = SUPPORT_MMI_SIRI;
                break;
            case CONTROL_PLAY_PAUSE:
                realMmiIndex = SUPPORT_MMI_PLAY_PAUSE;
                break;
            default:
                break;
        }
        return (byte) realMmiIndex;
    }


    /**
     * Shares the ControlItem list with its spinner; both views inflate ctrl_spinner_item fresh on
     * each call and ignore convertView.
     */
    private class SpinnerAdapter extends ArrayAdapter<ControlItem> {
        public SpinnerAdapter(Context context, int resource, List<ControlItem> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The blue background is set only on the closed spinner view, not on the drop-down
            // rows.
            View view = mainFragment.getLayoutInflater().inflate(R.layout.ctrl_spinner_item, parent, false);
            view.setBackgroundResource(R.color.bg_blue);
            TextView txtView = view.findViewById(R.id.spin_txt);
            ImageView imageView = view.findViewById(R.id.spin_img);
            // An item with resourceId -1 gets its icon hidden, so only the label shows.
            if (getItem(position).resourceId != -1) {
                imageView.setImageResource(getItem(position).resourceId);
            } else {
                imageView.setVisibility(View.GONE);
            }
            txtView.setText(getItem(position).itemDes);
            return view;
        }


        // This view starts when we click the spinner.
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Same layout as getView, without the background colour.
            View view = mainFragment.getLayoutInflater().inflate(R.layout.ctrl_spinner_item, parent, false);
            TextView txtView = view.findViewById(R.id.spin_txt);
            ImageView imageView = view.findViewById(R.id.spin_img);
            txtView.setText(getItem(position).itemDes);
            if (getItem(position).resourceId != -1) {
                imageView.setImageResource(getItem(position).resourceId);
            } else {
                imageView.setVisibility(View.GONE);
            }
            return view;

        }
    }
}
