/*
 * Runs the main screen for a pair of wireless earbuds that may be driven through either the Airoha
 * SDK or the Realtek BeePro SDK, with the path chosen at run time. A repeating poll asks for the
 * A2DP profile proxy, picks the first connected device whose name matches, and hands it to
 * connectDevice or connectRTKDevice according to connectChip. Status callbacks from each SDK then
 * initialize the matching control pages, fill in the title art and battery levels, and, when the
 * Airoha path reports status 1022, switch connectChip so the next poll tries the Realtek path.
 * Shared flags such as isTryBLEConnect, isBLEConnected and isRek tie the poll, the callbacks and
 * the expandable banner blocks together.
 */
package ble.ab155x.com.epicair;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ble.ab155x.com.epicair.controlPage.ANCFunctionCtrl;
import ble.ab155x.com.epicair.controlPage.ANCFunctionCtrlRTK;
import ble.ab155x.com.epicair.controlPage.AutoPlaySensors;
import ble.ab155x.com.epicair.controlPage.AutoPlaySensorsRTK;
import ble.ab155x.com.epicair.controlPage.CustomFunctionCtrl;
import ble.ab155x.com.epicair.controlPage.CustomFunctionCtrlRTK;
import ble.ab155x.com.epicair.controlPage.FotaFunctionCtrl;
import ble.ab155x.com.epicair.controlPage.FotaFunctionCtrlRTK;
import ble.ab155x.com.epicair.controlPage.PEQFunctionCtrl;
import ble.ab155x.com.epicair.controlPage.PEQFunctionCtrlRTK;

import com.airoha.liblogger.printer.FilePrinter;
import com.airoha.sdk.AB155xDeviceControl;
import com.airoha.sdk.AirohaConnector;
import com.airoha.sdk.AirohaSDK;
import com.airoha.sdk.api.control.AirohaDeviceListener;
import com.airoha.sdk.api.device.AirohaDevice;
import com.airoha.sdk.api.message.AirohaBaseMsg;
import com.airoha.sdk.api.message.AirohaBatteryInfo;
import com.airoha.sdk.api.utils.AirohaStatusCode;
import com.airoha.sdk.api.utils.ChipType;
import com.airoha.sdk.api.utils.ConnectionProtocol;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.BeeProParams;
import com.realsil.sdk.bbpro.BumblebeeCallback;
import com.realsil.sdk.bbpro.ConnectionParameters;
import com.realsil.sdk.bbpro.core.BeeError;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.model.RwsInfo;
import com.realsil.sdk.bbpro.multilink.GetMultilinkConnNumReq;
import com.realsil.sdk.bbpro.profile.GetCfgSettingsReq;
import com.realsil.sdk.bbpro.vendor.VendorModelCallback;
import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.RtkDfu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds both SDK paths at once: each Airoha controller has an RTK twin built on the same rootView,
 * and connectChip and isRek decide which twin receives banner clicks.
 */
public class MainFragment extends  Fragment {
    /**
     * Values returned by getDeviceModel for a company and model id pair; because MODEL_TYM is 0
     * and getDeviceModel starts from 0, any unmatched pair also selects the MODEL_TYM artwork.
     */
    public static final int MODEL_TYM            =0;
    public static final int MODEL_RISUNTEK    =1;
    public static final int MODEL_QCY         =2;
    public static final int MODEL_UME         =3;
    public static final int MODEL_CANNICE     =4;

    /**
     * mState gates the Realtek start-up: the state 264 handler only initializes the pages while
     * mState is STATE_INIT, and connectRTKDevice resets it to STATE_INIT, so a value such as
     * STATE_FOTA_INIT set through setState keeps a 264 event that arrives without a new
     * connectRTKDevice call from re-running that set-up.
     */
    public final static int STATE_INIT = 0 ;
    public final static int STATE_FOTA_INIT = 1 ;
    /**
     * connectChip holds one of these two; it starts at CONNECT_TO_AIROHA, moves to
     * CONNECT_TO_REALTEK on Airoha status 1022, and falls back to CONNECT_TO_AIROHA on the Realtek
     * timeout or on state 260.
     */
    private static final int CONNECT_TO_AIROHA = 1;
    private static final int CONNECT_TO_REALTEK = 2;
    private int mState = STATE_INIT ;

    public int getState(){
        return mState;
    }

    public void setState(int state){
        mState = state;
    }


    private AirohaService mAirohaService = null;
    private Intent mServiceIntent = null;
    private ServiceConnection mServiceConnection = null;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Guard for the 3-second poll: true while a proxy request or connection attempt is in flight,
     * so the poll does not ask again; each path that gives up on an attempt sets it back to false.
     */
    private Boolean isTryBLEConnect;

    private ImageView epicTitle;
    private ImageView epicImg;

    private FotaFunctionCtrl fotaFunctionCtrl;
    CustomFunctionCtrl customFunctionCtrl;
    private PEQFunctionCtrl peqFunctionCtrl;
    private ANCFunctionCtrl ancFunctionCtrl;
    private AutoPlaySensors autoPlaySensors;

    private FotaFunctionCtrlRTK fotaFunctionCtrlRTK;
    CustomFunctionCtrlRTK customFunctionCtrlRTK;
    private PEQFunctionCtrlRTK peqFunctionCtrlRTK;
    private ANCFunctionCtrlRTK ancFunctionCtrlRTK;
    private AutoPlaySensorsRTK autoPlaySensorsRTK;


    private RelativeLayout autoPlayLayout;
    private View rootView;
    private View noiseDetail;
    private View eqDetail;
    private View eqIndicator;
    private View updateDetail;
    private View updateIndicator;
    private View ctrlDetail;
    private View ctrlIndicator;
    private View noiseBlock;
    private View equalizerBlock;
    private View cusControlBlock;
    private View noiseIndicator;
    private View updatesBlock;
    private View findTileImg;
    /**
     * Created on the main thread in onCreateView, so the poll's timer task can post its work
     * there.
     */
    private Handler mHandler;
    private Timer mTimer;
    private TimerTask mTimerTask;

    private TextView leftBattery;
    private TextView rightBattery;
    private int connectChip = CONNECT_TO_AIROHA;

    private ProgressDialog loadingDialog;
    private String mDeviceFW = "";
    private ArrayList<String> mLeAddrs;

    private FilePrinter mFilePrinter;
    /**
     * isBLEConnected unlocks the banner blocks and the Realtek battery refresh; isRek is true
     * after a Realtek start-up and false after an Airoha one, and only the Airoha path forwards
     * control-block clicks; isOnPause suppresses the no-device toast while the fragment is paused.
     */
    private boolean isBLEConnected = false;
    private boolean isOnPause = false;
    private boolean isRek;
    /**
     * Measured once after the first layout in initBannerBlock and read by other classes through
     * the getters; both stay 0 until that posted measurement has run.
     */
    private int noiseDetailHeight ;
    private int ancLowHeight ;

    /**
     * Proxy from the last A2DP match, left open so the status 1022 handler can close it.
     */
    private BluetoothA2dp btA2dp;



    /**
     * Upper bound in milliseconds for waitSyncAck; isNeedSyncLock and mSyncLock form the handshake
     * between a load method that sends a vendor request and notifySyncAck in the vendor callback.
     */
    protected static final int SYNC_LOCK_WAIT_TIME = 5 * 1000;
    protected boolean isNeedSyncLock = false;
    protected Object mSyncLock = new Object();
    protected Object mStateLock = new Object();
    /**
     * Set lazily by getBeeProManager so the callbacks are added once; connectRTKDeviceTimer holds
     * the 8-second timeout of the current Realtek connect and is null when none is pending.
     */
    private BeeProManager mBeeProManager;
    private Timer connectRTKDeviceTimer;

    /**
     * Name and address of the earbuds last matched by the proxy listener or updatePairedList;
     * connectDevice does nothing while the address is null or empty.
     */
    public String mTargetName ;

    public String mTargetAddr ;

    /**
     * Derives a region tag from a firmware string, with the rule chosen by the chip type the
     * Airoha SDK reports. On AB155x the character right after the first dot decides: for "1.0.3"
     * the dot is at index 1, the character at index 2 is '0', so the result is "EN"; a '1' there
     * gives "EU", anything else "". A dot at index 0 or no dot gives "". On AB1562 the first
     * character decides, 'A' for "EN" and 'E' for "EU". Other chip types and null input give "".
     */
    public String getRegion(String cstrFirmwareVersion) {
        if(cstrFirmwareVersion == null){
            return "";
        }
        if(AirohaSDK.getInst().getChipType()== ChipType.AB155x) {
            int indexDot = cstrFirmwareVersion.indexOf(".");
            if (indexDot > 0) {
                String key = String.valueOf(cstrFirmwareVersion.charAt(indexDot + 1));
                String region = "";
                if (key.equals("0")) {
                    region = "EN";
                } else if (key.equals("1")) {
                    region = "EU";
                }
                return region;
            }else{
                return "";
            }
        }else if(AirohaSDK.getInst().getChipType()== ChipType.AB1562){
            String key = String.valueOf(cstrFirmwareVersion.charAt(0));
            String region = "";
            if (key.equals("A")) {
                region = "EN";
            } else if (key.equals("E")) {
                region = "EU";
            }
            return region;
        }
        return "";
    }

    /**
     * Same value as getFWVersion: "" until a version listener has read the firmware, then the
     * uppercased string built there.
     */
    public String getDeviceFW() {
        return mDeviceFW;
    }

    /**
     * The dialog most recently shown by a connect attempt, exposed so controllers can close it;
     * null before the first attempt.
     */
    public ProgressDialog getProgressDialog(){
        return loadingDialog;
    }

    /**
     * Screen density scale from the display metrics; with a density of 2.0, convertDpToPixel(30)
     * gives 60 pixels and convertPixelToDp(60) gives 30.
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
    public static float convertPixelToDp(float px, Context context) {
        return px / getDensity(context);
    }
    public static float convertDpToPixel(float dp, Context context) {
        return dp * getDensity(context);
    }

    /**
     * Initializes the Realtek core, DFU and BeePro layers with debug logging on; it runs from
     * onCreateView before the Airoha SDK is set up. The BeePro parameters ask the SDK to connect
     * automatically on start, sync data once connected, connect A2DP and listen to HFP itself,
     * with the server role off.
     */
    private void initRTK() {
        RtkConfigure configs = new RtkConfigure.Builder()
                .debugEnabled(true)
                .printLog(true)
                .logTag("AudioConnect")
                .build();
        RtkCore.initialize(getActivity(), configs);
        RtkCore.VDBG = true;
        RtkDfu.initialize(getActivity(), true);

        BeeProParams.Builder builder = new BeeProParams.Builder();

        builder.autoConnectOnStart(true)
                .syncDataWhenConnected(true)
                .serverEnabled(false)
                .connectA2dp(true)
                .listenHfp(true)
                .functionModuleEnabled(true);
        BeeProParams params = builder.build();

        // The mBeeProManager field stays null until getBeeProManager runs, and that is where the
        // callbacks get registered.
        BeeProManager beeProManager = BeeProManager.getInstance(getActivity());
        beeProManager.initialize(params);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        autoPlayLayout = rootView.findViewById(R.id.auto_play_sensor);
        findTileImg = rootView.findViewById(R.id.tile_block);
        // Opens an external web page in whatever app handles ACTION_VIEW for it; this works
        // whether or not a device is connected.
        findTileImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri webpage = Uri.parse("https://tile.app.link/add_device?brand_code=JLAB&source=JLAB");
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
            }
        });
        // Order matters here: initTitle and initBannerBlock find the views that clearStatus and
        // the callbacks write, initDeviceListParams sets mBluetoothAdapter and the LE callback
        // that the poll and the service binding need, and the controllers are built before the
        // poll can start a connection one second later.
        initRTK();
        AirohaSDK.getInst().init(getActivity());
        initTitle();
        initBannerBlock();
        customFunctionCtrl = new CustomFunctionCtrl(this,rootView);
        customFunctionCtrlRTK = new CustomFunctionCtrlRTK(this,rootView);
        setupAirohaService();
        initDeviceListParams();



        peqFunctionCtrl = new PEQFunctionCtrl(this,rootView);
        peqFunctionCtrlRTK = new PEQFunctionCtrlRTK(this,rootView);
        ancFunctionCtrl =  new ANCFunctionCtrl(this,rootView);
        ancFunctionCtrlRTK = new ANCFunctionCtrlRTK(this,rootView);
        fotaFunctionCtrl = new FotaFunctionCtrl(this,rootView);
        fotaFunctionCtrlRTK = new FotaFunctionCtrlRTK(this,rootView);
        autoPlaySensors = new AutoPlaySensors(this,rootView);
        autoPlaySensorsRTK = new AutoPlaySensorsRTK(this,rootView);
        isTryBLEConnect = false;
        mHandler = new Handler();
        mTimer = new Timer();
        // The poll: after 1 second and then every 3 seconds the timer thread posts to the main
        // thread, where the A2DP proxy is requested only if no attempt is already in flight; the
        // answer arrives in mProfileListener.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(!isTryBLEConnect){
                            isTryBLEConnect = true;
                            mBluetoothAdapter.getProfileProxy(getActivity(), mProfileListener, BluetoothProfile.A2DP);
                        }
                    }
                });
            }
        };
        mTimer.schedule(mTimerTask,1000,3000);
        return rootView;
    }
    /**
     * Returns the matched device address, null until mProfileListener or updatePairedList has set
     * it.
     */
    public String getBleAddress(){
        return mTargetAddr;
    }

    private void initTitle() {
        epicTitle = rootView.findViewById(R.id.epic_title);
        epicImg =  rootView.findViewById(R.id.epic_img);
        leftBattery = rootView.findViewById(R.id.left_b);
        rightBattery = rootView.findViewById(R.id.right_b);

    }




    /**
     * Starts a Realtek connection to the device found by the proxy listener, behind a blocking
     * progress dialog, with mState reset to STATE_INIT so the state 264 handler runs the page
     * set-up. The 8-second timeout is armed before startConnect, and a non-zero result from
     * startConnect closes the dialog at once.
     */
    public void connectRTKDevice(BluetoothDevice device ){
        loadingDialog = ProgressDialog.show(getActivity(), "", getString(R.string.wait_msg), true);
        mState = STATE_INIT ;
        ConnectionParameters params = new ConnectionParameters.Builder(device).freshUuid(false).build();

        // If state 264 has not cancelled this within 8 seconds, the Realtek link is dropped, the
        // dialog closed, isTryBLEConnect cleared and connectChip set back to CONNECT_TO_AIROHA, so
        // the next poll retries over the Airoha path. This task runs on the timer thread, not the
        // main thread.
        connectRTKDeviceTimer = new Timer();
        connectRTKDeviceTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                getBeeProManager().disconnect();
                loadingDialog.dismiss();
                isTryBLEConnect = false;
                connectChip = CONNECT_TO_AIROHA;
                connectRTKDeviceTimer.cancel();
                connectRTKDeviceTimer = null;
            }
        },8 * 1000);
        if (getBeeProManager().startConnect(params) != 0) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Fetches the shared BeeProManager and registers both callbacks on the first call only;
     * onDestroy removes them only when this field is set, matching that pairing.
     */
    private BeeProManager getBeeProManager() {
        if (null == mBeeProManager) {
            mBeeProManager = BeeProManager.getInstance(getActivity());
            mBeeProManager.addManagerCallback(mManagerCallback);
            mBeeProManager.registerVendorModelCallback(mVendorModelCallback);
        }
        return mBeeProManager;
    }







    /**
     * Receives vendor replies. Types 59 and 39 both release a pending waitSyncAck, which is how
     * loadDeviceModelId and loadRwsInfo learn their request was answered; type 39 also carries the
     * bud information used to pick the artwork and battery text.
     */
    private VendorModelCallback mVendorModelCallback = new VendorModelCallback() {
        @Override
        public void onDeviceInfoChanged(int type, DeviceInfo info) {
            super.onDeviceInfoChanged(type, info);
            switch (type){
                case 59:{

                    synchronized (mStateLock){
                        notifySyncAck();
                    }
                    break;
                }

                case 39:{
                    synchronized (mStateLock) {
                        notifySyncAck();
                    }
                    RwsInfo rwsInfo = info.wrapperRwsInfo();
                    int modelId = getDeviceModel(info);
                    // When isRws is false no view is updated and isTryBLEConnect is cleared so the
                    // poll can start another attempt.
                    if (rwsInfo.isRws == true) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Artwork follows the model id; for example company 0x04 with
                                // model 0x03 gives MODEL_CANNICE, which shares the MODEL_RISUNTEK
                                // art and hides the auto-play block.
                                switch (modelId) {
                                    case MODEL_TYM: {
                                        // The taller title art needs 30dp; clearStatus puts the
                                        // height back to 15dp on disconnect, while MODEL_QCY and
                                        // the default case keep whatever height is current.
                                        epicTitle.getLayoutParams().height = Math.round(convertDpToPixel(30,getActivity()));
                                        epicTitle.setImageResource(R.drawable.jbuds_air_pro_title);
                                        epicImg.setImageResource(R.drawable.jlab_jbuds_air_pro);
                                        break;
                                    }
                                    case MODEL_QCY: {
                                        epicTitle.setImageResource(R.drawable.jbuds_air_title);
                                        epicImg.setImageResource(R.drawable.jlab_jbudsair_earbuds_fullproductphoto);
                                        autoPlayLayout.setVisibility(View.GONE);
                                        break;
                                    }
                                    case MODEL_UME: {
                                        epicTitle.getLayoutParams().height = Math.round(convertDpToPixel(30,getActivity()));
                                        epicTitle.setImageResource(R.drawable.jbuds_air_pro_title);
                                        epicImg.setImageResource(R.drawable.jlab_jbuds_air_pro);
                                        break;
                                    }
                                    case MODEL_RISUNTEK:
                                    case MODEL_CANNICE: {
                                        autoPlayLayout.setVisibility(View.GONE);
                                        epicTitle.getLayoutParams().height = Math.round(convertDpToPixel(30,getActivity()));
                                        epicTitle.setImageResource(R.drawable.jbuds_air_sport_title);
                                        epicImg.setImageResource(R.drawable.jlab_jbudsairsport_fullproductphoto);
                                        break;
                                    }
                                    default: {
                                        epicTitle.setImageResource(R.drawable.word1);
                                        epicImg.setImageResource(R.drawable.epic_air_anc);
                                        break;
                                    }
                                }

                                // Each side is written only when that bud reports connected, so a
                                // missing bud keeps its previous text; raw values go through
                                // batteryRTKFormatShow, so 37 shows as 40%.
                                if(rwsInfo.leftConnected) {
                                    int left = rwsInfo.leftBatteryValue;
                                    left = batteryRTKFormatShow(left);
                                    leftBattery.setText(getString(R.string.left) + " " + left + "%");
                                }

                                if(rwsInfo.rightConnected) {
                                    int right = rwsInfo.rightBatteryValue;
                                    right = batteryRTKFormatShow(right);
                                    rightBattery.setText(getString(R.string.right) + " " + right + "%");
                                }
                                // Starts the 30-second refresh on the shared battery timer, with
                                // the first refresh one second later.
                                getRTKBatteryInfo();
                            }
                        });
                    } else {
                        isTryBLEConnect = false;
                    }

                }
            }
        }
    };


    /**
     * Maps the company and model ids to a MODEL_ constant by exact pairs, e.g. company 0x02 with
     * model 0x04 gives MODEL_QCY. Any other pair, such as company 0x01 with model 0x00, falls
     * through to 0, which is MODEL_TYM.
     */
    public int getDeviceModel(DeviceInfo info) {
        int modelId = 0;
        int company = info.getCompanyId();
        int mid = info.getModelId();
        if (company == 0x00 && mid == 0x00) {
            modelId = MODEL_TYM;
        } else if (company == 0x01 && mid == 0x03) {
            modelId = MODEL_RISUNTEK;
        } else if (company == 0x02 && mid == 0x04) {
            modelId = MODEL_QCY;
        } else if (company == 0x03 && mid == 0x00) {
            modelId = MODEL_UME;
        } else if (company == 0x04 && mid == 0x03) {
            modelId = MODEL_CANNICE;
        }
        return modelId;
    }


    /**
     * Opens the Airoha path over SPP to mTargetAddr, using TestDeviceStrategy as the API strategy
     * and a new log file for the device. The listener is registered before connect so every status
     * change of this attempt reaches connectionListener, and the progress dialog stays up until a
     * status handler or the TWS check closes it.
     */
    private void connectDevice() {
        if (this.mTargetAddr != null && !this.mTargetAddr.equals("")) {
            this.mFilePrinter = this.createLogFile(this.mTargetAddr);
            AirohaDevice airohaDevice = new AirohaDevice();
            airohaDevice.setApiStrategy(new TestDeviceStrategy());
            airohaDevice.setTargetAddr(this.mTargetAddr);
            airohaDevice.setDeviceName(mTargetName);
            airohaDevice.setPreferredProtocol(ConnectionProtocol.PROTOCOL_SPP);
            AirohaConnector airohaConnector = AirohaSDK.getInst().getAirohaDeviceConnector();
            airohaConnector.registerConnectionListener(this.connectionListener);
            airohaConnector.connect(airohaDevice);
            this.loadingDialog = ProgressDialog.show(getActivity(), "", getString(R.string.wait_msg), true);
        }
    }

    /**
     * Builds a FilePrinter tagged with the device's Bluetooth name, looked up from the address
     * through the default adapter; returns null when the printer cannot initialize, so the caller
     * must allow a null log.
     */
    protected FilePrinter createLogFile(String targetAddr) {
        FilePrinter filePrinter = null;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice bluetoothDevice = adapter.getRemoteDevice(targetAddr);
        String deviceName = "";
        if (bluetoothDevice != null) {
            deviceName = bluetoothDevice.getName();
        }
        HashMap<String, String> tags = new HashMap<>();
        tags.put("device_name", deviceName);
        filePrinter = new FilePrinter(getContext());
        boolean isFileReady = filePrinter.init(tags);
        if (!isFileReady) {
            filePrinter = null;
        }
        return filePrinter;
    }

    /**
     * Walks the bonded devices and keeps the first whose name holds both words of either name
     * pattern, the same test mProfileListener applies to A2DP-connected devices; if none matches,
     * the target fields keep their old values.
     */
    private void updatePairedList() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (BluetoothDevice d : adapter.getBondedDevices()) {
            if (d != null && ((d.getName().contains("Epic") && d.getName().contains("Air"))||(d.getName().contains("JBuds") && d.getName().contains("Air")))) {
                mTargetName = d.getName();
                mTargetAddr = d.getAddress();

                break;
            }
        }

    }


    private BluetoothAdapter.LeScanCallback mLeScanCallback;
    /**
     * Sets the adapter used by the poll and the LE scan, and a scan callback that records each
     * distinct address once, compared case-insensitively, with the list only touched on the main
     * thread.
     */
    private void initDeviceListParams() {
        BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        mLeAddrs = new ArrayList<>();
        mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            boolean isContain = false;
                            for (String address : mLeAddrs) {
                                if (address.equalsIgnoreCase(device.getAddress())) {
                                    isContain = true;
                                    break;
                                }
                            }
                            if (!isContain) {
                                mLeAddrs.add(device.getAddress());
                                device.getName();
                            }
                        }
                    });
            }
        };
    }
    /**
     * With true, clears the address list and scans for 10 seconds before a posted stop; with
     * false, stops at once. It is first called when the service binding connects.
     */
    private void scanLeDevice(final boolean enable) {
        mHandler = new Handler();
        if (enable) {
            mLeAddrs.clear();
            mBluetoothAdapter.startLeScan(mLeScanCallback);
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    }
                }, 10000);
            }
        } else {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }


    /**
     * Returns the screen to its disconnected look: blank art and battery text, all indicators at 0
     * degrees with every detail collapsed, update progress at 0%, the auto-play block shown and
     * the title back to 15dp. It also unregisters and disconnects the Airoha connector and clears
     * isBLEConnected, so banner clicks show the connect prompt again. It touches views, so callers
     * run it on the main thread.
     */
    private void clearStatus() {
        if(epicTitle != null) epicTitle.setImageDrawable(null);
        if(epicImg != null) epicImg.setImageDrawable(null);
        if(leftBattery != null) leftBattery.setText("");
        if(rightBattery != null) rightBattery.setText("");

        noiseIndicator.setRotation(0f);
        eqIndicator.setRotation(0f);
        ctrlIndicator.setRotation(0f);
        updateIndicator.setRotation(0f);
        if (((UMExpandLayout) noiseDetail).isExpand()) ((UMExpandLayout) noiseDetail).collapse();
        if (((UMExpandLayout) eqDetail).isExpand()) ((UMExpandLayout) eqDetail).collapse();
        if (((UMExpandLayout) ctrlDetail).isExpand())((UMExpandLayout) ctrlDetail).collapse();
        if (((UMExpandLayout) updateDetail).isExpand()) ((UMExpandLayout) updateDetail).collapse();

        if(fotaFunctionCtrl.fotaProgress != null) fotaFunctionCtrl.fotaProgress.setProgress(0);
        if(fotaFunctionCtrl.txtProgress != null)  fotaFunctionCtrl.txtProgress.setText("0%");

        AirohaConnector airohaConnector = AirohaSDK.getInst().getAirohaDeviceConnector();
        airohaConnector.unregisterConnectionListener(this.connectionListener);
        airohaConnector.disconnect();
        isBLEConnected = false;
        // The battery reads of this connection stop; the next connection schedules its own.
        getBatteryTimer.cancel();
        // A cancelled java.util.Timer cannot accept new tasks, so a fresh one is needed before
        // getBatteryInfo or getRTKBatteryInfo can schedule again.
        getBatteryTimer = new Timer();

        autoPlayLayout.setVisibility(View.VISIBLE);
        epicTitle.getLayoutParams().height = Math.round(convertDpToPixel(15,getActivity()));
    }



    /**
     * Handles the A2DP proxy requested by the poll. The first connected device whose name contains
     * both words of either pattern becomes the target and connectChip picks the connect path; the
     * proxy then stays in btA2dp, open, and isTryBLEConnect stays true until a handler on that
     * path resets it.
     */
    BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.A2DP) {
                btA2dp = (BluetoothA2dp) proxy;
                List<BluetoothDevice> devices = btA2dp.getConnectedDevices();
                if (devices.size() != 0) {
                    for (BluetoothDevice d : devices) {
                        if (d != null && ((d.getName().contains("Epic") && d.getName().contains("Air"))||(d.getName().contains("JBuds") && d.getName().contains("Air")))) {
                            mTargetName = d.getName();
                            mTargetAddr = d.getAddress();

                            switch (connectChip){
                                case CONNECT_TO_AIROHA:{
                                    // connectDevice works from the stored address, while
                                    // connectRTKDevice takes the matched device object itself.
                                    connectDevice();
                                    break;
                                }
                                case CONNECT_TO_REALTEK:{
                                    connectRTKDevice(d);
                                    break;
                                }
                            }


                            return;
                        }
                    }
                }
                // No matching earbuds connected over A2DP: the next poll asks for a new proxy
                mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, proxy);
                isTryBLEConnect = false;
                if(!isOnPause) {
                    // The toast is skipped while paused so a background poll stays silent; the
                    // poll itself keeps running until onDestroy cancels it.
                    Toast.makeText(getActivity(), getActivity().getString(R.string.connect_device), Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {

        }
    };


    /**
     * Realtek connection states. State 264 cancels the connect timeout and, only while mState is
     * STATE_INIT, marks the link up and runs the start-up; state 260 clears the screen and returns
     * to the Airoha path; other states are ignored.
     */
    private BumblebeeCallback mManagerCallback = new BumblebeeCallback() {
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            switch (state) {
                case 264:{
                    if(connectRTKDeviceTimer != null) {
                        connectRTKDeviceTimer.cancel();
                        connectRTKDeviceTimer = null;
                    }
                    if(mState == STATE_INIT) {
                        isBLEConnected = true;
                        isRek = true;
                        // These two run in order on the callback's thread and each may block up to
                        // SYNC_LOCK_WAIT_TIME for its vendor reply, so the page set-up below is
                        // queued only after both requests were answered or timed out.
                        loadDeviceModelId();
                        loadRwsInfo();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ancFunctionCtrlRTK.initANC();
                                customFunctionCtrlRTK.initCustomControl();
                                // Staggered start: ANC, custom controls and auto-play start at
                                // once, the equalizer after 2 s, the firmware page after 3 s,
                                // showing the success dialog if an update just finished, and the
                                // version check after 5 s, spreading the requests over five
                                // seconds.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        peqFunctionCtrlRTK.initPEQ();
                                    }
                                }, 2000);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        fotaFunctionCtrlRTK.initFota();

                                        if (fotaFunctionCtrlRTK.isOtaSuccess()) {
                                            fotaFunctionCtrlRTK.hideWaitingDialog();
                                            fotaFunctionCtrlRTK.showSuccessDialog();
                                        }
                                    }
                                }, 3000);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        fotaFunctionCtrlRTK.checkVersion(true);
                                    }
                                }, 5000);
                                autoPlaySensorsRTK.init();
                                autoPlaySensorsRTK.getAutoPlayPauseStatus();
                            }
                        });

                    }
                    break;
                }



                // Clears isTryBLEConnect and sets the Airoha path, so the next poll that finds the
                // earbuds calls connectDevice; the screen is reset and the dialog closed on the
                // main thread.
                case 260: {
                    isTryBLEConnect = false;
                    connectChip = CONNECT_TO_AIROHA;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            clearStatus();
                            loadingDialog.dismiss();
                        }
                    });
                    break;
                }
                default:{
                    break;
                }
            }
        }

        @Override
        public void onServiceConnectionStateChanged(boolean connected) {
            super.onServiceConnectionStateChanged(connected);
        }
    };


    /**
     * Airoha connection status. Status 1012 sets up the Airoha pages and, unless a firmware update
     * is running, stops any FOTA data transfer and asks for the TWS state; status 1022 moves to
     * the Realtek path. Statuses 1001, 1011 and 1021 are ignored.
     */
    private AirohaConnector.AirohaConnectionListener connectionListener = new AirohaConnector.AirohaConnectionListener() {
        @Override
        public void onStatusChanged(int connectionStatus) {
            switch(connectionStatus) {
                case 1001:
                    break;
                case 1011: {
                    break;
                }
                case 1012: {
                    // isRek false routes control-block clicks to customFunctionCtrl; the four
                    // equalizer presets are set before initEqBlock builds the block from them.
                    isRek = false;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ancFunctionCtrl.initANC();
                            customFunctionCtrl.initCustomControl();
                            peqFunctionCtrl.initDefSettings(1,true);
                            peqFunctionCtrl.initDefSettings(2,false);
                            peqFunctionCtrl.initDefSettings(3,false);
                            peqFunctionCtrl.initDefSettings(4,false);

                            peqFunctionCtrl.initEqBlock();

                            fotaFunctionCtrl.initFota();
                            autoPlaySensors.init();
                        }
                    });

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                               // During a running update the TWS state is still read but the reply
                               // is ignored, so the battery, ANC, equalizer and gesture reads of
                               // isTwsConnected do not start.
                               if(!fotaFunctionCtrl.isFotaRunning()) {
                                   AirohaSDK.getInst().getAirohaFotaControl().stopDataTransfer();
                                   isTwsConnected();
                               }else {
                                   AirohaSDK.getInst().getAirohaDeviceControl().getTwsConnectStatus(new AirohaDeviceListener() {
                                       @Override
                                       public void onChanged(final AirohaStatusCode airohaStatusCode, final AirohaBaseMsg airohaBaseMsg) {

                                       }

                                       @Override
                                       public void onRead(final AirohaStatusCode airohaStatusCode, final AirohaBaseMsg airohaBaseMsg) {

                                       }
                                   });
                               }
                        }
                    });

                    break;
                }
                case 1021:
                    break;
                case 1022:{
                    // Setting CONNECT_TO_REALTEK before isTryBLEConnect is cleared means the next
                    // poll that finds the earbuds calls connectRTKDevice. While a firmware update
                    // runs, the screen, the proxy and isTryBLEConnect are left as they are.
                    connectChip = CONNECT_TO_REALTEK;
                    if(!fotaFunctionCtrl.isFotaRunning()){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                clearStatus();
                                loadingDialog.dismiss();
                            }
                        });
                        mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP,btA2dp);
                        isTryBLEConnect = false;
                    }
                    break;
                }
                default: {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }
        }

        @Override
        public void onDataReceived(AirohaBaseMsg airohaBaseMsg) {

        }
    };


    /**
     * Reads whether both buds are linked. On success with true it marks the link up, reads the
     * firmware at once and then battery, ANC, equalizer and gestures at 1, 2, 3 and 4 seconds, the
     * gesture read receiving loadingDialog; with false it closes the dialog and shows the TWS
     * failure alert. A non-success status changes nothing.
     */
    private void isTwsConnected() {
        AirohaSDK.getInst().getAirohaDeviceControl().getTwsConnectStatus(new AirohaDeviceListener() {
            @Override
            public void onChanged(final AirohaStatusCode airohaStatusCode, final AirohaBaseMsg airohaBaseMsg) {

            }

            @Override
            public void onRead(final AirohaStatusCode airohaStatusCode, final AirohaBaseMsg airohaBaseMsg) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(airohaStatusCode== AirohaStatusCode.STATUS_SUCCESS){
                            final Boolean isTwsConnected = (Boolean)(airohaBaseMsg.getMsgContent());
                            if(isTwsConnected){
                                isBLEConnected = true;
                                getdeviceInfo();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getBatteryInfo();
                                    }
                                }, 1000);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ancFunctionCtrl.getANC();

                                    }
                                }, 2000);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                            peqFunctionCtrl.initDefSettings(1,true);
                                            peqFunctionCtrl.initDefSettings(2,false);
                                            peqFunctionCtrl.initDefSettings(3,false);
                                            peqFunctionCtrl.initDefSettings(4,false);

                                            peqFunctionCtrl.initEqBlock();
                                            peqFunctionCtrl.getPEQ();

                                    }
                                }, 3000);

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        customFunctionCtrl.getAllGestures(loadingDialog);

                                    }
                                }, 4000);

                                autoPlaySensors.getAutoPlayPauseStatus();
                            }else{
                                if(loadingDialog!=null) loadingDialog.dismiss();
                                MainFragment.showAlertDialog(getActivity(),"",R.string.tws_connect_failed);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows a message dialog whose OK button only closes it; this overload takes a string resource
     * id, the next one a plain string.
     */
    public static void showAlertDialog(Context context, String title, int msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static void showAlertDialog(Context context, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }



   public String getFWVersion(){
        return mDeviceFW;
   }


    /**
     * Shared by the Airoha and Realtek battery refreshes; clearStatus and onDestroy cancel it, and
     * clearStatus swaps in a new one.
     */
    private Timer getBatteryTimer = new Timer();
    /**
     * Reads Airoha battery levels 1 s after the call and then every 30 s. The slave level is shown
     * as left and the master level as right, each stepped by batteryFormatShow; a failed or empty
     * read leaves the text unchanged. The request starts on the timer thread and the text is set
     * on the main thread.
     */
    private void getBatteryInfo() {
        getBatteryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                AirohaSDK.getInst().getAirohaDeviceControl().getBatteryInfo(new AirohaDeviceListener() {
                    @Override
                    public void onChanged(final AirohaStatusCode airohaStatusCode, final AirohaBaseMsg airohaBaseMsg) {

                    }

                    @Override
                    public void onRead(final AirohaStatusCode airohaStatusCode, final AirohaBaseMsg airohaBaseMsg) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (airohaStatusCode == AirohaStatusCode.STATUS_SUCCESS) {
                                    if (airohaBaseMsg != null) {
                                        AirohaBatteryInfo batteryInfo = (AirohaBatteryInfo) airohaBaseMsg.getMsgContent();
                                        int slaveLevel = batteryInfo.getSlaveLevel();
                                        int masterLevel = batteryInfo.getMasterLevel();
                                        leftBattery.setText(getString(R.string.left) + " " + batteryFormatShow(slaveLevel) + "%");
                                        rightBattery.setText(getString(R.string.right) +  " " + batteryFormatShow(masterLevel) + "%");
                                    }
                                }
                            }
                        });
                    }
                });
            }
        },1000, 30000);
    }

    /**
     * Refreshes the Realtek battery text on the same 1 s then 30 s schedule from the DeviceInfo
     * held by BeeProManager.G, and does nothing once isBLEConnected is false, as after
     * clearStatus.
     */
    private void getRTKBatteryInfo() {
        getBatteryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(!isBLEConnected){
                            return;
                        }
                        DeviceInfo deviceInfo = BeeProManager.G.getDeviceInfo();
                        RwsInfo rwsInfo = deviceInfo.wrapperRwsInfo();
                        if(rwsInfo.leftConnected) {
                            int left = rwsInfo.leftBatteryValue;
                            left = batteryRTKFormatShow(left);
                            leftBattery.setText(getString(R.string.left) + " " + left + "%");
                        }

                        if(rwsInfo.rightConnected) {
                            int right = rwsInfo.rightBatteryValue;
                            right = batteryRTKFormatShow(right);
                            rightBattery.setText(getString(R.string.right) + " " + right + "%");
                        }
                    }

                });
            }
        },1000, 30000);
    }

    /**
     * Re-reads the Airoha auto-play status through autoPlaySensors.
     */
    public void fotaSuccessGetAutoPlay(){
        autoPlaySensors.getAutoPlayPauseStatus();
    }

    /**
     * Asks for the firmware string in the form the chip needs: AB155x gives an SDK version line
     * parsed by SDKVersionsListener, other chips a device list parsed by SDK1562VersionsListener.
     * Both listeners call back here on a non-success status, so the request repeats until it
     * succeeds.
     */
    public void getdeviceInfo(){
        if(AirohaSDK.getInst().getChipType() ==  ChipType.AB155x) {
            ((AB155xDeviceControl) AirohaSDK.getInst().getAirohaDeviceControl()).getSdkVersion(new SDKVersionsListener());
        }else {
            AirohaSDK.getInst().getAirohaDeviceControl().getDeviceInfo(new SDK1562VersionsListener());
        }
    }



    /**
     * Takes the second part of the version line as the firmware name, splitting on a plus sign
     * with whitespace on both sides: "A + B + C" splits into three parts and mDeviceFW becomes
     * "B". With fewer than two parts it returns and nothing changes. Names holding JT01 or JT02
     * set the matching art and hide findTileImg, and then the firmware page checks the version.
     */
    class SDKVersionsListener implements AirohaDeviceListener {
        @Override
        public void onChanged(final AirohaStatusCode airohaStatusCode, final AirohaBaseMsg airohaBaseMsg) {

        }

        @Override
        public void onRead(final AirohaStatusCode airohaStatusCode, final AirohaBaseMsg airohaBaseMsg) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (airohaStatusCode == AirohaStatusCode.STATUS_SUCCESS) {
                        String sdkVersionCode =  ""+ airohaBaseMsg.getMsgContent();
                        String[] versions = sdkVersionCode.split("\\s+\\+\\s+");
                        if(versions.length<=1) return;
                        mDeviceFW = versions[1];
                        mDeviceFW = mDeviceFW.toUpperCase();
                        if(mDeviceFW.contains("JT01")){
                            epicTitle.setImageResource(R.drawable.word1);
                            epicImg.setImageResource(R.drawable.epic_air_anc);
                            findTileImg.setVisibility(View.GONE);
                        }else if(mDeviceFW.contains("JT02")){
                            epicTitle.setImageResource(R.drawable.word2);
                            epicImg.setImageResource(R.drawable.epic_air_sport_anc);
                            findTileImg.setVisibility(View.GONE);
                        }
                        fotaFunctionCtrl.checkVersionForAppLaunch();
                    } else {
                        getdeviceInfo();
                    }
                }
            });
        }
    }

    /**
     * Uses the first AirohaDevice in the reply and builds mDeviceFW as the model id without its
     * last character, an underscore and the firmware version, uppercased: a model id "ab12" with
     * version "v1.0" gives "AB1_V1.0". The art then follows the first substring found, in order
     * BT-817, BT-818, BT-1210 or A946-01, JT03, JT04; other names keep the current art.
     */
    class SDK1562VersionsListener implements AirohaDeviceListener {
        @Override
        public void onChanged(final AirohaStatusCode airohaStatusCode, final AirohaBaseMsg airohaBaseMsg) {

        }

        @Override
        public void onRead(final AirohaStatusCode airohaStatusCode, final AirohaBaseMsg airohaBaseMsg) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (airohaStatusCode == AirohaStatusCode.STATUS_SUCCESS) {
                        LinkedList airohaDevice = (LinkedList)airohaBaseMsg.getMsgContent();
                        AirohaDevice deviceContent = (AirohaDevice) airohaDevice.get(0);
                        mDeviceFW = deviceContent.getFirmwareVer();
                        String deviceMid = deviceContent.getDeviceMid();
                        int nameLength = deviceMid.length()-1;
                        String nameFW = deviceMid.substring(0,nameLength);
                        mDeviceFW = nameFW+"_"+mDeviceFW;
                        mDeviceFW = mDeviceFW.toUpperCase();
                        if (mDeviceFW.contains("BT-817")) {
                            epicTitle.setImageResource(R.drawable.word1);
                            epicImg.setImageResource(R.drawable.epic_air_anc);
                        } else if (mDeviceFW.contains("BT-818")) {
                            epicTitle.setImageResource(R.drawable.word2);
                            epicImg.setImageResource(R.drawable.epic_air_sport_anc);
                        } else if (mDeviceFW.contains("BT-1210") || mDeviceFW.contains("A946-01")) {
                            autoPlayLayout.setVisibility(View.GONE);
                            epicTitle.getLayoutParams().height = Math.round(convertDpToPixel(30,getActivity()));
                            epicTitle.setImageResource(R.drawable.jbuds_air_anc_title);
                            epicImg.setImageResource(R.drawable.jlab_jbudsairanc_earbuds_fullproductphoto);
                        }else if(mDeviceFW.contains("JT03")){
                            epicTitle.setImageResource(R.drawable.word1);
                            epicImg.setImageResource(R.drawable.epic_air_anc);
                        }else if(mDeviceFW.contains("JT04")){
                            epicTitle.setImageResource(R.drawable.word2);
                            epicImg.setImageResource(R.drawable.epic_air_sport_anc);
                        }

                        fotaFunctionCtrl.checkVersionForAppLaunch();
                    } else {
                        getdeviceInfo();
                    }
                }
            });
        }
    }

    // Maps a raw battery level to the displayed percentage step
    private int batteryFormatShow(int battery) {
        // The steps are 5% wide but the input bands are uneven: 45 falls in 43..46 and shows 40,
        // 61 shows 65, 93 shows 100, and any value below 0 or above 100 shows 0.
        int showBattery = 0;
        if (battery >= 0 && battery <= 6) {
            showBattery = 5;
        } else if (battery >= 7 && battery <= 14) {
            showBattery = 10;
        } else if (battery >= 15 && battery <= 21) {
            showBattery = 15;
        } else if (battery >= 22 && battery <= 29) {
            showBattery = 20;
        } else if (battery >= 30 && battery <= 34) {
            showBattery = 25;
        } else if (battery >= 35 && battery <= 39) {
            showBattery = 30;
        } else if (battery >= 40 && battery <= 42) {
            showBattery = 35;
        } else if (battery >= 43 && battery <= 46) {
            showBattery = 40;
        } else if (battery >= 47 && battery <= 49) {
            showBattery = 45;
        } else if (battery >= 50 && battery <= 53) {
            showBattery = 50;
        } else if (battery >= 54 && battery <= 56) {
            showBattery = 55;
        } else if (battery >= 57 && battery <= 60) {
            showBattery = 60;
        } else if (battery >= 61 && battery <= 62) {
            showBattery = 65;
        } else if (battery >= 63 && battery <= 66) {
            showBattery = 70 ;
        } else if (battery >= 67 && battery <= 71) {
            showBattery = 75;
        } else if (battery >= 72 && battery <= 76) {
            showBattery = 80;
        } else if (battery >= 77 && battery <= 79) {
            showBattery = 85;
        } else if (battery >= 80 && battery <= 84) {
            showBattery = 90;
        } else if (battery >= 85 && battery <= 92) {
            showBattery = 95;
        } else if (battery >= 93 && battery <= 100) {
            showBattery = 100;
        }
        return showBattery;
    }

    /**
     * Rounds up to the next 10% by bands of ten: 0..9 shows 10, 37 shows 40, 90..100 shows 100;
     * values outside 0..100 show 0.
     */
    private int batteryRTKFormatShow(int battery) {
        int showBattery = 0;
        if (battery >= 0 && battery <= 9) {
            showBattery = 10;
        } else if(battery >= 10 && battery <= 19){
            showBattery = 20;
        }else if(battery >= 20 && battery <= 29){
            showBattery = 30;
        }else if(battery >= 30 && battery <= 39){
            showBattery = 40;
        }else if(battery >= 40 && battery <= 49){
            showBattery = 50;
        }else if(battery >= 50 && battery <= 59){
            showBattery = 60;
        }else if(battery >=60 && battery <= 69){
            showBattery = 70;
        }else if(battery >= 70 && battery <= 79){
            showBattery = 80;
        } else if(battery >= 80 && battery <= 89){
            showBattery = 90;
        } else if(battery >= 90 && battery <= 100){
            showBattery = 100;
        }
        return showBattery;
    }

    /**
     * Keeps the bound AirohaService and starts the 10-second LE scan once it connects; on
     * disconnect both references are cleared, which also keeps onDestroy from unbinding.
     */
    class myServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AirohaService.LocalBinder binder = (AirohaService.LocalBinder) service;
            mAirohaService = binder.getService();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    scanLeDevice(true);
                }
            });

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mServiceConnection = null;
            mAirohaService = null;
        }
    }

    /**
     * Wires the four banner blocks to one click listener and starts each expandable detail
     * collapsed. The heights are read in a posted runnable because measured sizes are only known
     * after the first layout pass.
     */
    private void initBannerBlock() {
        noiseBlock = rootView.findViewById(R.id.noise_block);
        noiseBlock.setOnClickListener(bannerOnClickListener);
        equalizerBlock = rootView.findViewById(R.id.equalizer_block);
        equalizerBlock.setOnClickListener(bannerOnClickListener);
        cusControlBlock = rootView.findViewById(R.id.control_block);
        cusControlBlock.setOnClickListener(bannerOnClickListener);
        updatesBlock = rootView.findViewById(R.id.update_fw_block);
        updatesBlock.setOnClickListener(bannerOnClickListener);

        noiseDetail = rootView.findViewById(R.id.noise_detail);
        ((UMExpandLayout) noiseDetail).initExpand(false);


            noiseDetail.post(new Runnable() {
                @Override
                public void run() {
                    View view = rootView.findViewById(R.id.anc_low_block);
                    ancLowHeight  = view.getMeasuredHeight();
                    noiseDetailHeight = noiseDetail.getMeasuredHeight();
                }
            });

        eqDetail = rootView.findViewById(R.id.equalizer_detail);
        ((UMExpandLayout) eqDetail).initExpand(false);

        ctrlDetail = rootView.findViewById(R.id.area_control_detail);
        ((UMExpandLayout) ctrlDetail).initExpand(false);

        updateDetail = rootView.findViewById(R.id.update_detail);
        ((UMExpandLayout) updateDetail).initExpand(false);

        noiseIndicator = rootView.findViewById(R.id.noise_indicator);
        eqIndicator = rootView.findViewById(R.id.eq_indicator);
        ctrlIndicator = rootView.findViewById(R.id.control_indicator);
        updateIndicator = rootView.findViewById(R.id.update_fw_indicator);
    }
    public int getNoiseDetailHeight(){
        return noiseDetailHeight;
    }
    public int getAncLowHeight(){
        return ancLowHeight;
    }

    /**
     * Starts AirohaService and binds to it with BIND_AUTO_CREATE; myServiceConnection receives the
     * binder and begins the LE scan.
     */
    private void setupAirohaService() {
        mServiceIntent = new Intent(getActivity(), AirohaService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startService(mServiceIntent);
        } else {
            getActivity().startService(mServiceIntent);
        }
        mServiceConnection = new myServiceConnection();
        getActivity().bindService(mServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * Accordion behaviour: clicking a closed block turns its indicator to 90 degrees, resets the
     * other three, collapses any open detail and toggles its own; clicking the open block turns
     * its indicator back and toggles it closed. While isBLEConnected is false every click only
     * shows the connect prompt.
     */
    private View.OnClickListener bannerOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(!isBLEConnected) {
                MainFragment.showAlertDialog(getActivity(),"",R.string.connect_device);
                return;
            }
            switch (view.getId()) {
                case R.id.noise_block:
                    // The indicator is looked up inside the clicked block; the rotation check
                    // decides whether this click opens or closes the noise detail.
                    ImageView indicator = view.findViewById(R.id.noise_indicator);
                    if (indicator.getRotation() == 0) {
                        noiseIndicator.setRotation(90f);

                        eqIndicator.setRotation(0f);

                        ctrlIndicator.setRotation(0f);

                        updateIndicator.setRotation(0f);

                        if (((UMExpandLayout) eqDetail).isExpand())
                            ((UMExpandLayout) eqDetail).collapse();

                        if (((UMExpandLayout) ctrlDetail).isExpand())
                            ((UMExpandLayout) ctrlDetail).collapse();

                        if (((UMExpandLayout) updateDetail).isExpand())
                            ((UMExpandLayout) updateDetail).collapse();
                    } else {
                        indicator.setRotation(0f);

                    }

                    ((UMExpandLayout) noiseDetail).toggleExpand();
                    break;
                case R.id.update_fw_block:
                    if (updateIndicator.getRotation() == 0) {
                        updateIndicator.setRotation(90f);

                        ctrlIndicator.setRotation(0f);

                        eqIndicator.setRotation(0f);

                        noiseIndicator.setRotation(0f);

                        if (((UMExpandLayout) noiseDetail).isExpand())
                            ((UMExpandLayout) noiseDetail).collapse();

                        if (((UMExpandLayout) eqDetail).isExpand())
                            ((UMExpandLayout) eqDetail).collapse();

                        if (((UMExpandLayout) ctrlDetail).isExpand())
                            ((UMExpandLayout) ctrlDetail).collapse();

                        // The firmware page that reacts is the one for the current chip path.
                        switch (connectChip){
                            case CONNECT_TO_AIROHA:{
                                fotaFunctionCtrl.onClick();
                                break;
                            }
                            case CONNECT_TO_REALTEK:{
                                fotaFunctionCtrlRTK.onClick();
                                break;
                            }
                        }

                    } else {
                        updateIndicator.setRotation(0f);

                    }

                    ((UMExpandLayout) updateDetail).toggleExpand();
                    break;
                case R.id.control_block:
                    if (ctrlIndicator.getRotation() == 0) {
                        ctrlIndicator.setRotation(90f);

                        eqIndicator.setRotation(0f);

                        noiseIndicator.setRotation(0f);

                        updateIndicator.setRotation(0f);

                        if (((UMExpandLayout) noiseDetail).isExpand())
                            ((UMExpandLayout) noiseDetail).collapse();

                        if (((UMExpandLayout) eqDetail).isExpand())
                            ((UMExpandLayout) eqDetail).collapse();

                        if (((UMExpandLayout) updateDetail).isExpand())
                            ((UMExpandLayout) updateDetail).collapse();

                        // Only the Airoha controller handles this click; on the Realtek path the
                        // block just opens.
                        if (!isRek) {
                            customFunctionCtrl.click();
                        }
                    } else {
                        ctrlIndicator.setRotation(0f);

                    }

                    ((UMExpandLayout) ctrlDetail).toggleExpand();
                    break;
                case R.id.equalizer_block:
                    if (eqIndicator.getRotation() == 0) {
                        // On the Realtek path the equalizer opens only while music is playing;
                        // otherwise an alert is shown and no indicator or detail changes. Closing
                        // the block needs no check.
                        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                        boolean playing = audioManager.isMusicActive();
                        if(!playing&&connectChip==CONNECT_TO_REALTEK) {
                            MainFragment.showAlertDialog(getActivity(),"",getString(R.string.music_is_not_active));
                            return;
                        }

                        eqIndicator.setRotation(90f);

                        noiseIndicator.setRotation(0f);

                        ctrlIndicator.setRotation(0f);

                        updateIndicator.setRotation(0f);

                        if (((UMExpandLayout) noiseDetail).isExpand())
                            ((UMExpandLayout) noiseDetail).collapse();

                        if (((UMExpandLayout) ctrlDetail).isExpand())
                            ((UMExpandLayout) ctrlDetail).collapse();

                        if (((UMExpandLayout) updateDetail).isExpand())
                            ((UMExpandLayout) updateDetail).collapse();
                    } else {
                        eqIndicator.setRotation(0f);

                    }

                    ((UMExpandLayout) eqDetail).toggleExpand();
                    break;
            }
        }
    };

    private AdapterView.OnItemSelectedListener spnRegionOnItemSelected = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };


    /**
     * Tears down in order: closes the dialog, unregisters and disconnects the Airoha connector,
     * and unbinds the service only while both binding references are still set, since
     * myServiceConnection clears them on disconnect.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        if(this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }

        AirohaConnector airohaConnector = AirohaSDK.getInst().getAirohaDeviceConnector();
        airohaConnector.unregisterConnectionListener(this.connectionListener);
        airohaConnector.disconnect();

        if(mAirohaService != null && mServiceConnection != null){
            getActivity().unbindService(mServiceConnection);
        }

        // The poll, the battery reads and a pending Realtek connect timeout stop with the
        // fragment, and the Realtek SDK no longer calls into it.
        mTimer.cancel();
        getBatteryTimer.cancel();
        if (connectRTKDeviceTimer != null) {
            connectRTKDeviceTimer.cancel();
        }
        if (mBeeProManager != null) {
            mBeeProManager.removeManagerCallback(mManagerCallback);
            mBeeProManager.unregisterVendorModelCallback(mVendorModelCallback);
            // The RTK controllers release their callbacks only in this branch, that is when
            // getBeeProManager ran at least once.
            ancFunctionCtrlRTK.unregisterCallback();
            customFunctionCtrlRTK.unregisterCallback();
            autoPlaySensorsRTK.unregisterCallback();
        }
    }

    /**
     * Clears the flag that mProfileListener checks before showing its toast.
     */
    @Override
    public void onResume() {
        super.onResume();
        isOnPause = false;
    }

    @Override
    public void onPause(){
        super.onPause();
        isOnPause = true;
    }

    /**
     * Blocks the calling thread up to SYNC_LOCK_WAIT_TIME (5000 ms), but only while isNeedSyncLock
     * is set; if notifySyncAck already ran, the flag is false and it returns at once. An interrupt
     * ends the wait early with a printed stack trace.
     */
    protected void waitSyncAck() {
        synchronized (mSyncLock) {
            if (isNeedSyncLock) {
                try {
                    mSyncLock.wait(SYNC_LOCK_WAIT_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears the flag and wakes every thread waiting on mSyncLock; the vendor callback calls it
     * for replies of type 59 and 39.
     */
    protected void notifySyncAck() {
        synchronized (mSyncLock) {
            isNeedSyncLock = false;
            mSyncLock.notifyAll();
        }
    }

    /**
     * The flag is set before sending so a reply that arrives before waitSyncAck is reached still
     * releases it. On a successful send it returns true after the wait; on failure it logs the
     * error and returns false without waiting.
     */
    private boolean loadRwsInfo() {
        isNeedSyncLock = true;
        BeeError error = getBeeProManager().getVendorClient().getBudInfo();
        if (error.code == 0) {
            waitSyncAck();
            return true;
        }
        ZLogger.w("getBudInfo failed: " + error.message);
        return false;
    }

    /**
     * Sends a config-settings read built with argument 3 as a raw vendor command through
     * BeeProManager.G and waits the same way; returns false without waiting when sending fails.
     */
    private boolean loadDeviceModelId() {
        isNeedSyncLock = true;
        GetCfgSettingsReq req = new GetCfgSettingsReq.Builder((byte) 3).build();
        BeeError result = BeeProManager.G.sendVendorCommand(req.encode());
        if (result.code == 0) {
            waitSyncAck();
            return true;
        }
        return false;
    }

    /**
     * Requests the device name and, when the request is accepted, waits on the same handshake
     * before returning true.
     */
    private boolean loadDeviceName() {
       BeeError error = getBeeProManager().reqDeviceName((byte) 1);

        if (error.code == 0) {
            waitSyncAck();
            return true;
        }
        return false;
    }

    /**
     * Sends a multilink connection-count request through the vendor client and waits on the
     * handshake when sending succeeds; a failed send returns false at once.
     */
    private boolean loadMultiLink() {
        GetMultilinkConnNumReq req = new GetMultilinkConnNumReq.Builder().build();
        BeeError error = getBeeProManager().getVendorClient().sendAppReq(req);
        if (error.code == 0) {
            waitSyncAck();
            return true;
        }
        return false;
    }

}
