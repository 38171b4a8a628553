/*
 * Lets the user map each earbud's single, double and triple tap and hold gestures to a media
 * action using eight spinners, and reads or writes that mapping on the connected device through
 * the AirohaSDK device control. initCustomControl must run first, because it builds the item lists
 * and binds every spinner, button and overlay that the other methods use. Device gesture ids 1 to
 * 8 are routed to spinners by updateGestureUI and getActionFromSpinner. Device action ids become
 * spinner positions through getGestureAction and go back through spinnerPosToActionId. Touch
 * control on or off is kept in isActivate and shown by the activate button and a covering view.
 */
package ble.ab155x.com.epicair.controlPage;

import android.app.ProgressDialog;
import android.content.Context;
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

import com.airoha.sdk.AirohaSDK;
import com.airoha.sdk.api.control.AirohaDeviceListener;
import com.airoha.sdk.api.message.AirohaBaseMsg;
import com.airoha.sdk.api.message.AirohaGestureMsg;
import com.airoha.sdk.api.message.AirohaGestureSettings;
import com.airoha.sdk.api.utils.AirohaStatusCode;
import com.airoha.sdk.api.utils.ChipType;

import java.util.ArrayList;
import java.util.List;

public class CustomFunctionCtrl extends FunctionControl{
    /**
     * Each constant is a spinner position and also an index into controlDes and controlImage, so
     * their order must match the order of labels built in initCustomControl. CONTROL_NONE (8) is
     * the starting selection of every spinner.
     */
    private final static int CONTROL_VOLUME_DOWN=0;
    private final static int CONTROL_VOLUME_UP=1;
    private final static int CONTROL_TRACK_FORWARD=2;
    private final static int CONTROL_TRACK_BACK=3;
    private final static int CONTROL_ANC_ON_OFF=4;
    private final static int CONTROL_SIRI=5;
    private final static int CONTROL_PLAY_PAUSE=6;
    private final static int CONTROL_SWITCH_EQ=7;
    private final static int CONTROL_NONE=8;

    /**
     * Labels indexed by the CONTROL_* positions, filled in initCustomControl. Positions 2 and 3
     * share the same track string and differ only by their image.
     */
    private String[] controlDes = null;
    /**
     * Drawable per position, where -1 means no image. Only track forward and track back have one.
     * The build loop reads only as many entries as controlDes has (nine), so the last entry is
     * never read.
     */
    private int[] controlImage={-1,-1,R.drawable.track_forward, R.drawable.track_back,
            -1,-1,-1,-1,-1,-1};


    private Spinner left1xSpn,left2xSpn,left3xSpn,leftHoldSpn;
    private Spinner right1xSpn,right2xSpn,right3xSpn,rightHoldSpn;
    private SpinnerAdapter left1xAdapter,left2xAdapter,left3xAdapter,leftHoldAdapter;
    private SpinnerAdapter right1xAdapter,right2xAdapter,right3xAdapter,rightHoldAdapter;


    /**
     * Each spinner gets its own list, but every list holds the same nine ControlItem objects built
     * in one loop.
     */
    private ArrayList controlLeft1xItemList = new ArrayList();
    private ArrayList controlLeft2xItemList = new ArrayList();
    private ArrayList controlLeft3xItemList = new ArrayList();
    private ArrayList controlLeftHoldItemList = new ArrayList();
    private ArrayList controlRight1xItemList = new ArrayList();
    private ArrayList controlRight2xItemList = new ArrayList();
    private ArrayList controlRight3xItemList = new ArrayList();
    private ArrayList controlRightHoldItemList = new ArrayList();
    private Button activateCtrlBtn;
    private View activateView;

    private Button setBtn;
    private Button resetBtn;

    private Spinner[] spinners;
    /**
     * Last known touch-control state. updateTouchStatus and changeTouchStatus render it as the
     * button colour and text and the overlay's visibility.
     */
    private boolean isActivate = true;


    public CustomFunctionCtrl(MainFragment parentFragment, View parentView){
        super(parentFragment, parentView);
    }

    /**
     * Must be called before any other method here, since it assigns every view field they use.
     * Calling it again rebuilds the adapters and the listeners.
     */
    public void initCustomControl(){
        controlDes = new String[]{mainFragment.getString(R.string.volume_minus),
                mainFragment.getString(R.string.volume_plus),
                mainFragment.getString(R.string.track),
                mainFragment.getString(R.string.track),
                mainFragment.getString(R.string.anc_on_off),
                mainFragment.getString(R.string.siri),
                mainFragment.getString(R.string.play_pause),
                mainFragment.getString(R.string.switch_eq),
                mainFragment.getString(R.string.none)};

        // Clearing first means a repeated call refills each list with nine items instead of adding
        // a second set.
        controlLeft1xItemList.clear();
        controlLeft2xItemList.clear();
        controlLeft3xItemList.clear();
        controlLeftHoldItemList.clear();
        controlRight1xItemList.clear();
        controlRight2xItemList.clear();
        controlRight3xItemList.clear();
        controlRightHoldItemList.clear();

        // Item i gets id i, so an item's id, its spinner position and its CONTROL_* constant are
        // the same number.
        for(int i=0; i<controlDes.length; i++){
            ControlItem controlItem=new ControlItem();
            controlItem.id=i;
            controlItem.resourceId=controlImage[i];
            controlItem.itemDes=controlDes[i];

            controlLeft1xItemList.add(controlItem);
            controlLeft2xItemList.add(controlItem);
            controlLeft3xItemList.add(controlItem);
            controlLeftHoldItemList.add(controlItem);
            controlRight1xItemList.add(controlItem);
            controlRight2xItemList.add(controlItem);
            controlRight3xItemList.add(controlItem);
            controlRightHoldItemList.add(controlItem);
        }

        //for left unit
        left1xSpn = rootView.findViewById(R.id.left_tap_1x_spin);
        left1xAdapter = new SpinnerAdapter(mainFragment.getActivity(),R.layout.ctrl_spinner_item, controlLeft1xItemList);
        left1xAdapter.setDropDownViewResource(R.layout.ctrl_spinner_item);
        left1xSpn.setAdapter(left1xAdapter);
        // Each spinner shows None until device values arrive through getAllGestures or a reset.
        left1xSpn.setSelection(CONTROL_NONE);

        left2xSpn = rootView.findViewById(R.id.left_tap_2x_spin);
        left2xAdapter = new SpinnerAdapter(mainFragment.getActivity(),R.layout.ctrl_spinner_item, controlLeft2xItemList);
        left2xAdapter.setDropDownViewResource(R.layout.ctrl_spinner_item);
        left2xSpn.setAdapter(left2xAdapter);
        left2xSpn.setSelection(CONTROL_NONE);

        left3xSpn = rootView.findViewById(R.id.left_tap_3x_spin);
        left3xAdapter = new SpinnerAdapter(mainFragment.getActivity(),R.layout.ctrl_spinner_item, controlLeft3xItemList);
        left3xAdapter.setDropDownViewResource(R.layout.ctrl_spinner_item);
        left3xSpn.setAdapter(left3xAdapter);
        left3xSpn.setSelection(CONTROL_NONE);

        leftHoldSpn = rootView.findViewById(R.id.left_hold_spin);
        leftHoldAdapter = new SpinnerAdapter(mainFragment.getActivity(),R.layout.ctrl_spinner_item, controlLeftHoldItemList);
        leftHoldAdapter.setDropDownViewResource(R.layout.ctrl_spinner_item);
        leftHoldSpn.setAdapter(leftHoldAdapter);
        leftHoldSpn.setSelection(CONTROL_NONE);
        // The hold spinners check long-press support when the finger lifts. status starts true, so
        // onTouch normally returns false and the spinner opens as usual. On ACTION_UP with no
        // support, status becomes false and onTouch returns true, which consumes the event so the
        // dropdown does not open, and a hint dialog is shown instead.
        leftHoldSpn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean status = true;
                if(event.getAction() == MotionEvent.ACTION_UP){
                    boolean isSupport = isSupportLongPress();
                    if(isSupport == false){
                        status =  false;
                        MainFragment.showAlertDialog(mainFragment.getActivity(),"",R.string.long_press_fw_hint);
                    }
                }
                return !status;
            }
        });

        //for right unit
        right1xSpn = rootView.findViewById(R.id.right_tap_1x_spin);
        right1xAdapter = new SpinnerAdapter(mainFragment.getActivity(),R.layout.ctrl_spinner_item, controlRight1xItemList);
        right1xAdapter.setDropDownViewResource(R.layout.ctrl_spinner_item);
        right1xSpn.setAdapter(right1xAdapter);
        right1xSpn.setSelection(CONTROL_NONE);

        right2xSpn = rootView.findViewById(R.id.right_tap_2x_spin);
        right2xAdapter = new SpinnerAdapter(mainFragment.getActivity(),R.layout.ctrl_spinner_item, controlRight2xItemList);
        right2xAdapter.setDropDownViewResource(R.layout.ctrl_spinner_item);
        right2xSpn.setAdapter(right2xAdapter);
        right2xSpn.setSelection(CONTROL_NONE);

        right3xSpn = rootView.findViewById(R.id.right_tap_3x_spin);
        right3xAdapter = new SpinnerAdapter(mainFragment.getActivity(),R.layout.ctrl_spinner_item, controlRight3xItemList);
        right3xAdapter.setDropDownViewResource(R.layout.ctrl_spinner_item);
        right3xSpn.setAdapter(right3xAdapter);
        right3xSpn.setSelection(CONTROL_NONE);

        rightHoldSpn = rootView.findViewById(R.id.right_hold_spin);
        rightHoldAdapter = new SpinnerAdapter(mainFragment.getActivity(),R.layout.ctrl_spinner_item, controlRightHoldItemList);
        rightHoldAdapter.setDropDownViewResource(R.layout.ctrl_spinner_item);
        rightHoldSpn.setAdapter(rightHoldAdapter);
        rightHoldSpn.setSelection(CONTROL_NONE);
        // Same gate as the left hold spinner, applied to the right hold spinner.
        rightHoldSpn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean status = true;
                if(event.getAction() == MotionEvent.ACTION_UP){
                    boolean isSupport = isSupportLongPress();
                    if(isSupport == false){
                        status =  false;
                        MainFragment.showAlertDialog(mainFragment.getActivity(),"",R.string.long_press_fw_hint);
                    }
                }
                return !status;
            }
        });

        // The button toggles touch control on the device. activateView is the overlay that is
        // shown while touch control is off.
        activateCtrlBtn = rootView.findViewById(R.id.activate_btn);
        activateCtrlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTouchStatus();
            }
        });
        activateView = rootView.findViewById(R.id.deactivate_view);

        spinners = new Spinner[]{left1xSpn,left2xSpn,left3xSpn,leftHoldSpn,
                right1xSpn,right2xSpn,right3xSpn,rightHoldSpn};

        // The set and reset buttons are looked up inside the area_control_detail container, not
        // directly under rootView.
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
    }

    private boolean isSupportLongPress(){
        if(AirohaSDK.getInst().getChipType()  != ChipType.AB155x){
            return true;
        }else{
            boolean status=true;
            String version = mainFragment.getDeviceFW();
            String region = mainFragment.getRegion(version);
            if(version.contains("JT01")){
                if(region.equals("EN")){
                    if(FotaFunctionCtrl.compareVersion(version, "JT01_V3.0.6.3") < 0){
                        return false;
                    }
                }else if(region.equals("EU")){
                    if(FotaFunctionCtrl.compareVersion(version, "JT01_V3.1.6.8") < 0){
                        return false;
                    }
                }else {
                    MainFragment.showAlertDialog(mainFragment.getActivity(), version, R.string.version_failed);
                    return false;
                }
            }else if(version.contains("JT02")){
                if(region.equals("EN")){
                    if(FotaFunctionCtrl.compareVersion(version, "JT02_V3.0.6.3") < 0){
                        return false;
                    }
                }else if(region.equals("EU")){
                    if(FotaFunctionCtrl.compareVersion(version, "JT02_V3.1.6.8") < 0){
                        return false;
                    }
                }else {
                    MainFragment.showAlertDialog(mainFragment.getActivity(), version, R.string.version_failed);
                    return false;
                }
            }else{
                MainFragment.showAlertDialog(mainFragment.getActivity(), version, R.string.version_failed);
                return false;
            }
            return status;
        }
    }


    /**
     * Active shows the reset colour, the deactivate text and hides the overlay. Inactive shows
     * blue, the activate text and shows the overlay. The assignments inside each branch leave
     * isActivate as it already was.
     */
    private void updateTouchStatus() {
        if(isActivate){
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
     * The reply arrives in onRead. On success, a content of 1 means active and any other value
     * means inactive, and the UI is redrawn. On failure neither the flag nor the UI changes.
     * click() reaches this method.
     */
    public void getTouchStatus(){
        AirohaSDK.getInst().getAirohaDeviceControl().getTouchStatus(new AirohaDeviceListener() {
            @Override
            public void onChanged(AirohaStatusCode airohaStatusCode, AirohaBaseMsg airohaBaseMsg) {

            }

            @Override
            public void onRead(final AirohaStatusCode airohaStatusCode, final AirohaBaseMsg airohaBaseMsg) {
                mainFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (airohaStatusCode == AirohaStatusCode.STATUS_SUCCESS) {
                            int result = (int)airohaBaseMsg.getMsgContent();
                            if(result == 1){
                                isActivate = true;
                            }else{
                                isActivate = false;
                            }
                            updateTouchStatus();
                        }
                    }
                });
            }
        });
    }
    /**
     * isActivate is flipped before the request is sent. The button and overlay change only when
     * the device reports success. The value the device reports decides what they show, and
     * isActivate follows it. On failure, isActivate flips back and the UI stays as it was.
     */
    private void changeTouchStatus(){
        if(isActivate){
            isActivate = false;
        }else{
            isActivate = true;
        }
        // The value sent comes from the flag after the flip: 1 asks for active, 0 for inactive.
        int value = 0;
        if(isActivate){
            value = 1;
        }
        // For this request the reply arrives in onChanged, not onRead, so the UI logic lives
        // there.
        AirohaSDK.getInst().getAirohaDeviceControl().setTouchStatus(value, new AirohaDeviceListener() {
            @Override
            public void onChanged(final AirohaStatusCode airohaStatusCode, final AirohaBaseMsg airohaBaseMsg) {
                mainFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (airohaStatusCode == AirohaStatusCode.STATUS_SUCCESS) {
                            int result = (int)airohaBaseMsg.getMsgContent();
                            isActivate = result == 1;
                            if(result == 1 ){
                                activateCtrlBtn.setBackgroundResource(R.color.resetButtonColor);
                                activateCtrlBtn.setText(R.string.deactivate_ctrl);
                                activateView.setVisibility(View.GONE);
                            }else{
                                activateCtrlBtn.setBackgroundResource(R.color.bg_blue);
                                activateCtrlBtn.setText(R.string.activate_ctrl);
                                activateView.setVisibility(View.VISIBLE);
                            }

                        } else {
                            isActivate = !isActivate;
                        }
                    }
                });
            }

            @Override
            public void onRead(AirohaStatusCode airohaStatusCode, AirohaBaseMsg airohaBaseMsg) {

            }
        });
    }
    /**
     * Sends the fixed default table from getResetGestureInfos. On success, the spinners are
     * refreshed from the gesture message the device returns, so they show the device's reply
     * rather than the table that was sent.
     */
    private void resetGesture(){
        List<AirohaGestureSettings> gestureInfoList = getResetGestureInfos();

        AirohaSDK.getInst().getAirohaDeviceControl().setGestureStatus(gestureInfoList, new AirohaDeviceListener() {
            @Override
            public void onChanged(final AirohaStatusCode airohaStatusCode, final AirohaBaseMsg airohaBaseMsg) {
                mainFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (airohaStatusCode == AirohaStatusCode.STATUS_SUCCESS) {
                            // The reply is cast to AirohaGestureMsg, and updateGestureUI reads its
                            // settings list.
                            final AirohaGestureMsg msg = (AirohaGestureMsg) airohaBaseMsg;
                            mainFragment.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (msg != null) {
                                        updateGestureUI(msg);
                                    }
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onRead(AirohaStatusCode airohaStatusCode, AirohaBaseMsg airohaBaseMsg) {

            }
        });
    }
    /**
     * Sends the current selection of all eight spinners. The reply does not redraw anything, so
     * after a successful set the spinners still show what the user picked.
     */
    private void setGesture(){
        List<AirohaGestureSettings> gestureInfoList = getGestureInfos();

        AirohaSDK.getInst().getAirohaDeviceControl().setGestureStatus(gestureInfoList, new AirohaDeviceListener() {
            @Override
            public void onChanged(final AirohaStatusCode airohaStatusCode, final AirohaBaseMsg airohaBaseMsg) {
                mainFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (airohaStatusCode == AirohaStatusCode.STATUS_SUCCESS) {
                            final AirohaGestureMsg msg = (AirohaGestureMsg) airohaBaseMsg;
                        }
                    }
                });
            }

            @Override
            public void onRead(AirohaStatusCode airohaStatusCode, AirohaBaseMsg airohaBaseMsg) {

            }
        });
    }



    /**
     * The caller shows progressDialog before calling. It is dismissed as soon as any reply
     * arrives, whether or not it succeeded. Only a successful, non-null message updates the
     * spinners, and that update is posted to the UI thread.
     */
    public void getAllGestures(final ProgressDialog progressDialog){
        AirohaSDK.getInst().getAirohaDeviceControl().getGestureStatus(255,new AirohaDeviceListener() {
            @Override
            public void onChanged(final AirohaStatusCode airohaStatusCode, final AirohaBaseMsg airohaBaseMsg) {

            }

            @Override
            public void onRead(final AirohaStatusCode airohaStatusCode, final AirohaBaseMsg airohaBaseMsg) {
                progressDialog.dismiss();
                if (airohaStatusCode == AirohaStatusCode.STATUS_SUCCESS) {
                    final AirohaGestureMsg msg = (AirohaGestureMsg) airohaBaseMsg;
                    mainFragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (msg != null) {
                                updateGestureUI(msg);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Entry point that refreshes only the touch-control state, not the gesture mapping.
     */
    public void click(){
        getTouchStatus();
    }

    /**
     * Device gesture ids alternate left and right: 1/2 single tap, 3/4 double tap, 5/6 hold, 7/8
     * triple tap. Ids outside 1 to 8 are ignored. For example, gesture 3 with action 160 selects
     * position 5 (Siri) on left2xSpn.
     */
    private void updateGestureUI(AirohaGestureMsg msg) {
        List<AirohaGestureSettings> infos = msg.getMsgContent();
        for (AirohaGestureSettings item : infos) {
            int id = item.getGestureId();
            int actionId = item.getActionId();

            switch (id) {
                case 1: // left single TAP
                    left1xSpn.setSelection(getGestureAction(actionId));
                    break;
                case 2: // right single TAP
                    right1xSpn.setSelection(getGestureAction(actionId));
                    break;
                case 3: // Left double TAP
                    left2xSpn.setSelection(getGestureAction(actionId));
                    break;
                case 4: // Right double TAP
                    right2xSpn.setSelection(getGestureAction(actionId));
                    break;
                case 5: // Left hold
                    leftHoldSpn.setSelection(getGestureAction(actionId));
                    break;
                case 6: // Right hold
                    rightHoldSpn.setSelection(getGestureAction(actionId));
                    break;
                case 7: // Left triple TAP
                    left3xSpn.setSelection(getGestureAction(actionId));
                    break;
                case 8: // Right triple TAP
                    right3xSpn.setSelection(getGestureAction(actionId));
                    break;
            }
        }
    }

    /**
     * Builds the default mapping: left and right single tap are volume down and up, the double
     * taps are Siri and play/pause, the holds are ANC and track forward, and both triple taps are
     * switch EQ. isSupportLongPress is called once for gesture 5 and once for gesture 6, so
     * unknown firmware can raise its alert twice.
     */
    private List<AirohaGestureSettings> getResetGestureInfos(){
        List<AirohaGestureSettings> list = new ArrayList<>();
        for(int i =1;i<=8;i++){
            AirohaGestureSettings info = new AirohaGestureSettings();
            info.setGestureId(i);
            switch (i){
                case 1:
                    info.setActionId(2); // volume down
                    break;
                case 2:
                    info.setActionId(1); // volume up
                    break;
                case 3:
                    info.setActionId(160); // SIRI
                    break;
                case 4:
                    info.setActionId(8); // Play/Paused
                    break;
                case 5:
                    if(isSupportLongPress()){
                        info.setActionId(10); // ANC on/off
                    }else{
                        // continue skips the list.add below, so an unsupported hold gesture is
                        // left out of the list instead of being sent with action 0. The list then
                        // has six entries instead of eight.
                        continue;
                    }
                    break;
                case 6:
                    if(isSupportLongPress()){
                        info.setActionId(6); // track forward
                    }else{
                        continue;
                    }
                    break;
                case 7:
                    info.setActionId(208); // switch EQ
                    break;
                case 8:
                    info.setActionId(208); // switch EQ
                    break;
            }
            list.add(info);
        }
        return list;
    }

    /**
     * Always returns eight entries, gesture ids 1 to 8, taken from the spinners. A None selection
     * becomes action 0. Hold gestures are included even without long-press support, because the
     * touch gate only stops the spinner from opening.
     */
    private List<AirohaGestureSettings> getGestureInfos(){
        List<AirohaGestureSettings> list = new ArrayList<>();
        for(int i =1;i<=8;i++){
            AirohaGestureSettings info = new AirohaGestureSettings();
            info.setGestureId(i);
            info.setActionId(getActionFromSpinner(i));
            list.add(info);
        }
        return list;
    }

    /**
     * Routes a gesture id to its spinner with the same left/right order as updateGestureUI. Ids
     * outside 1 to 8 return 0.
     */
    private int getActionFromSpinner(int id){
        int value = 0;
        switch (id){
            case 1: // left single TAP
                value = spinnerPosToActionId(left1xSpn.getSelectedItemPosition());
                break;
            case 2: // right single TAP
                value = spinnerPosToActionId(right1xSpn.getSelectedItemPosition());
                break;
            case 3: // Left double TAP
                value = spinnerPosToActionId(left2xSpn.getSelectedItemPosition());
                break;
            case 4: // Right double TAP
                value = spinnerPosToActionId(right2xSpn.getSelectedItemPosition());
                break;
            case 5: // Left hold
                value = spinnerPosToActionId(leftHoldSpn.getSelectedItemPosition());
                break;
            case 6: // Right hold
                value = spinnerPosToActionId(rightHoldSpn.getSelectedItemPosition());
                break;
            case 7: // Left triple TAP
                value = spinnerPosToActionId(left3xSpn.getSelectedItemPosition());
                break;
            case 8: // Right triple TAP
                value = spinnerPosToActionId(right3xSpn.getSelectedItemPosition());
                break;
        }
        return value;
    }

    /**
     * Turns a device action id into a spinner position. It is the inverse of spinnerPosToActionId
     * for the eight known actions. Any other id, including 0, maps to None. For example, 208 gives
     * position 7 (switch EQ).
     */
    private int getGestureAction(int directActionId){
        int pos = 0;
        switch (directActionId){
            case 1:
                pos = CONTROL_VOLUME_UP;
                break;
            case 2:
                pos = CONTROL_VOLUME_DOWN;
                break;
            case 6:
                pos = CONTROL_TRACK_FORWARD;
                break;
            case 7:
                pos = CONTROL_TRACK_BACK;
                break;
            case 8:
                pos = CONTROL_PLAY_PAUSE;
                break;
            case 10:
                pos = CONTROL_ANC_ON_OFF;
                break;
            case 160:
                pos = CONTROL_SIRI;
                break;
            case 208:
                pos = CONTROL_SWITCH_EQ;
                break;
            default:
                pos = CONTROL_NONE;
                break;
        }
        return pos;
    }
    /**
     * Turns a spinner position into a device action id. None (8), or any position without a case,
     * gives 0. So None survives a round trip: 0 maps to position 8, and position 8 maps back to 0.
     */
    private int spinnerPosToActionId(int position){
        int actionId = 0;
        switch (position){
            case CONTROL_VOLUME_DOWN:
                actionId = 2;
                break;
            case CONTROL_VOLUME_UP:
                actionId = 1;
                break;
            case CONTROL_TRACK_FORWARD:
                actionId = 6;
                break;
            case CONTROL_TRACK_BACK:
                actionId = 7;
                break;
            case CONTROL_ANC_ON_OFF:
                actionId = 10;
                break;
            case CONTROL_SIRI:
                actionId = 160;
                break;
            case CONTROL_PLAY_PAUSE:
                actionId = 8;
                break;
            case CONTROL_SWITCH_EQ:
                actionId = 208;
                break;
            default:
                actionId = 0;
                break;
        }
        return actionId;
    }
    /**
     * Builds rows from ControlItem labels and images. A new row view is inflated on every call and
     * convertView is never reused. The closed spinner's row (getView) gets a blue background,
     * while dropdown rows keep the layout's own background.
     */
    private class SpinnerAdapter extends ArrayAdapter<ControlItem> {
        public SpinnerAdapter(Context context, int resource, List<ControlItem> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = mainFragment.getLayoutInflater().inflate(R.layout.ctrl_spinner_item, parent, false);
            view.setBackgroundResource(R.color.bg_blue);
            TextView label = view.findViewById(R.id.spin_txt);
            ImageView image = view.findViewById(R.id.spin_img);
            // The image is hidden when resourceId is -1. Because every row is inflated fresh,
            // hiding it never carries over to a row that does have an image.
            if(getItem(position).resourceId !=-1){
                image.setImageResource(getItem(position).resourceId);
            }else{
                image.setVisibility(View.GONE);
            }
            label.setText(getItem(position).itemDes);
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = mainFragment.getLayoutInflater().inflate(R.layout.ctrl_spinner_item, parent, false);
            TextView label = view.findViewById(R.id.spin_txt);
            ImageView image = view.findViewById(R.id.spin_img);
            label.setText(getItem(position).itemDes);
            if(getItem(position).resourceId !=-1){
                image.setImageResource(getItem(position).resourceId);
            }else{
                image.setVisibility(View.GONE);
            }
            return view;
        }
    }

}
