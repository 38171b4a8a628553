/*
 * Runs the over-the-air firmware update for the connected device through the Realsil SPP DFU
 * adapter, and keeps the update panel's button, progress bar and labels in step with it. initFota
 * binds the views and starts the adapter; the adapter's callback reports states, which are relayed
 * through mHandle to connect to the device and then read its active and app-UI image versions.
 * GetFotaInfo fetches a JSON catalog, picks the entry for the device model and region, and hands a
 * file path, URL and version to a listener. Pressing Go downloads that URL to that path, and
 * startOtaProcess then flashes it. The flags isOtaProcessing, isFotaRunning and isOtaSuccess are
 * shared by the callback, the handler and the click paths.
 */
package ble.ab155x.com.epicair.controlPage;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ble.ab155x.com.epicair.MainFragment;
import ble.ab155x.com.epicair.R;
import ble.ab155x.com.epicair.UMExpandLayout;
import ble.ab155x.com.epicair.util.AsyncGetTask;
import ble.ab155x.com.epicair.util.DownloadFile;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.model.RwsInfo;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.image.wrapper.SocImageWrapper;
import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.ImageVersionInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.SppDfuAdapter;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FotaFunctionCtrlRTK extends FunctionControl {

    /**
     * Set true when process state 514 arrives, and cleared on completion or on any error; onClick
     * skips the catalog fetch while it is true.
     */
    private boolean isFotaRunning = false;

    /**
     * Holds the last reboot notice opened on completion, so hideWaitingDialog can close it later.
     */
    AlertDialog waitingDialog;

    public FotaFunctionCtrlRTK(MainFragment fragment, View rootView) {
        super(fragment, rootView);
    }

    public boolean isFotaRunning() {
        return isFotaRunning;
    }

    /**
     * Must run before any other UI method here, because goBtn, updateInfo, the progress views and
     * updateTips stay null until these lookups assign them. It ends by starting the DFU adapter.
     */
    public void initFota() {
        goBtn = rootView.findViewById(R.id.update_detail).findViewById(R.id.go_btn);
        goBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RwsInfo rwsInfo = BeeProManager.G.getDeviceInfo().wrapperRwsInfo();
                // For an RWS pair, both sides must be connected; otherwise only an alert is shown
                // and Go stays enabled.
                if(rwsInfo.isRws && (rwsInfo.leftConnected == false || rwsInfo.rightConnected == false) ){
                    MainFragment.showAlertDialog(mainFragment.getActivity(), "", R.string.rws_not_connected);
                }else {
                    // Go is disabled before the download so a second tap cannot start another run.
                    // Only the error, start-failure and completion paths enable it again.
                    enableUpdate(false);
                    if (mainFragment.getBleAddress().length() > 0) {
                        // fileUrl and mFilepath are the values stored by checkVersion; onClick's
                        // catalog fetch does not set them.
                        DownloadFile downloadFile = new DownloadFile(mainFragment.getActivity(), mFilepath, onDownloadCompleteListener);
                        downloadFile.execute(fileUrl);
                    }
                }
            }
        });

        fotaProgress = rootView.findViewById(R.id.update_detail).findViewById(R.id.fota_progress);
        txtProgress = rootView.findViewById(R.id.update_detail).findViewById(R.id.txt_progress);
        updateDetail = rootView.findViewById(R.id.update_detail);
        updateInfo = rootView.findViewById(R.id.update_txt);
        updateWarning = rootView.findViewById(R.id.update_warning);

        updateTips = rootView.findViewById(R.id.update_detail).findViewById(R.id.update_tips);
        updateTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tips comes from the catalog's "tip" field, so the icon does nothing until a
                // non-empty tip has been loaded.
                if (tips != null && !tips.equals("")) {
                    MainFragment.showAlertDialog(mainFragment.getActivity(), "", tips);
                }
            }
        });
        initDFU();
    }

    private void initDFU() {
        // The prepared-state callback and MSG_TARGET_INFO_CHANGED both return early unless the
        // fragment is still in this state.
        mainFragment.setState(MainFragment.STATE_FOTA_INIT);
        getDfuConfig().setChannelType(1);
        getDfuConfig().setMaxPacketSize(256);
        // Channel type and packet size go on the shared config before the adapter starts, and
        // startOtaProcess later reuses that same config object.
        getDfuHelper().initialize(mDfuHelperCallback);
    }

    private SppDfuAdapter getDfuHelper() {
        // Every adapter call goes through this getter, so the singleton is fetched once and then
        // kept.
        if (mDfuHelper == null) {
            mDfuHelper = SppDfuAdapter.getInstance(mainFragment.getActivity());
        }
        return mDfuHelper;
    }

    protected DfuConfig getDfuConfig() {
        // Built once with automatic activation on, battery check off and file indicator -1. Later
        // setters change this same object, so settings from one run carry over to the next.
        if (mDfuConfig == null) {
            mDfuConfig = new DfuConfig();
            mDfuConfig.setAutomaticActiveEnabled(true);
            mDfuConfig.setBatteryCheckEnabled(false);
            mDfuConfig.setFileIndicator(-1);
        }
        return mDfuConfig;
    }

    private void displayLastFWUI(boolean isLastVersion) {
        // Greying the button here does not disable it; onClick pairs this call with
        // enableUpdate(false). The false branch leaves updateInfo's text as it is.
        if (isLastVersion) {
            updateInfo.setText(R.string.last_fw_hint);
            updateWarning.setVisibility(View.GONE);
            updateTips.setVisibility(View.GONE);
            goBtn.setBackgroundResource(R.color.gray_text);
            fotaProgress.setVisibility(View.GONE);
            txtProgress.setVisibility(View.GONE);

        } else {
            updateWarning.setVisibility(View.VISIBLE);
            updateTips.setVisibility(View.VISIBLE);
            goBtn.setBackgroundResource(R.color.bg_blue);
            fotaProgress.setVisibility(View.VISIBLE);
            txtProgress.setVisibility(View.VISIBLE);
        }
    }

    private ImageView updateTips;

    private String tips;

    public void checkVersion(boolean enablePrompt) {
        // Fetches the catalog, stores the image URL and local path for the Go button, and shows
        // the version-too-small tip when compareVersion(device, catalog) is negative. enablePrompt
        // is not consulted.
        GetFotaInfo getInfo = new GetFotaInfo(mainFragment.getActivity(),
                new OnDownloadInfoCompleteListener() {
                    @Override
                    public void onComplete(String filePath, final String fileUrl, final String version) {
                        updateInfo.setText(mainFragment.getString(R.string.update_avaliable) + " " + version);
                        // Read when the catalog arrives; it stays null until the prepared state
                        // has filled fwVersion.
                        final String fwVer = getFWVersion();
                        // The qualified name is needed because the callback parameter fileUrl
                        // shadows the field.
                        FotaFunctionCtrlRTK.this.fileUrl = fileUrl;
                        mFilepath = filePath;
                        mainFragment.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (FotaFunctionCtrl.compareVersion(fwVer, version) < 0) {
                                    MainFragment.showAlertDialog(mainFragment.getActivity(), mainFragment.getActivity().getString(R.string.update_avaliable_title), R.string.tip_version_small);
                                }
                            }
                        });
                    }
                });
        getInfo.execute();
    }

    /**
     * fwVersion and appUIVersion are filled on the prepared state; fileUrl and mFilepath are set
     * only by checkVersion.
     */
    private String fwVersion = null;
    private String appUIVersion = null;
    private String fileUrl = null;
    private String mFilepath = null;

    public String getFWVersion() {
        return fwVersion;
    }

    public String getAppUIVersion() {
        return appUIVersion;
    }

    /********
     * DFU Relative Code
     *********/
    private DfuConfig mDfuConfig;
    private SppDfuAdapter mDfuHelper;

    /**
     * Device info from the prepared state; it is cleared on completion, and on state 4097 when no
     * update is running. startOtaProcess passes it to the adapter even while it is null.
     */
    protected OtaDeviceInfo mOtaDeviceInfo;
    protected BinInfo mBinInfo;
    /**
     * True from startOtaProcess until completion, an error or a failed start. While it is true,
     * the 4097 reset and the work-mode selection are skipped.
     */
    protected boolean isOtaProcessing = false;
    protected boolean isOtaSuccess = false;


    /**
     * onProgressChanged updates the bar only while this last reported process state is 521.
     */
    private int mProcessState; // DfuProcess State

    private DfuAdapter.DfuHelperCallback mDfuHelperCallback = new DfuAdapter.DfuHelperCallback() {
        @Override
        public void onStateChanged(int newState) {
            super.onStateChanged(newState);
            ZLogger.d(String.format("state=0x%04X", newState));

            // State 258 is logged as STATE_INIT_OK; the handler answers it by connecting to the
            // device.
            if (newState == 258) {
                ZLogger.d("STATE_INIT_OK");
                // device prepared, auto connect to device to get the device info
                if (mHandle != null) {
                    mHandle.sendMessage(mHandle.obtainMessage(MSG_OTA_INIT_OK));
                }
            } else if (newState == 527) {
                ZLogger.d("STATE_PREPARED");
                // Prepared reports that arrive after the fragment has left the FOTA init state are
                // ignored.
                if (mainFragment.getState() != MainFragment.STATE_FOTA_INIT) {
                    return;
                }

                mOtaDeviceInfo = getDfuHelper().getOtaDeviceInfo();
                // device connected, device info available
                mBinInfo = null;

                // The firmware version comes from the active image with the fixed id 10131. It is
                // rebuilt as a SocImageWrapper so that its formatted version string can be read.
                ImageVersionInfo activeImageInfo = mOtaDeviceInfo.getActiveImageVersionInfoByImageId(10131);

                SocImageWrapper appUiImage = mOtaDeviceInfo.getAppUiParameterVersion();

                SocImageWrapper activeImage = new SocImageWrapper.Builder().setDeviceInfo(mOtaDeviceInfo)
                        .setImageId(activeImageInfo.getImageId())
                        .setImageVersion(activeImageInfo.getVersion())
                        .setBitNumber(activeImageInfo.getBitNumber()).build();

                fwVersion = activeImage.getFormatedVersion();
                // The first character of this string later selects the catalog region in
                // GetFotaInfo.
                appUIVersion = appUiImage.getFormatedVersion();
                Log.d("", "");

                if (mHandle != null) {
                    mHandle.sendMessage(mHandle.obtainMessage(MSG_TARGET_INFO_CHANGED));
                } else {
                    ZLogger.d("mHandle = null");
                }
            } else if (newState == 4097) {
                // Cached device info is dropped on this state only when no update is running; the
                // handler message then re-checks the work mode.
                if (!isOtaProcessing) {
                    mOtaDeviceInfo = null;
                    mBinInfo = null;
                    if (mHandle != null) {
                        mHandle.sendMessage(mHandle.obtainMessage(MSG_TARGET_INFO_CHANGED));
                    }
                }
            }
        }

        @Override
        public void onError(int type, int errCode) {
            // An update that fails partway is reported, and Go can start it again.
            if (isOtaProcessing) {
                MainFragment.showAlertDialog(mainFragment.getActivity(), "", R.string.fota_fail);
                enableUpdate(true);
            }
            // All three flags are cleared on every error, including errors that arrive outside an
            // update.
            isFotaRunning = false;
            isOtaProcessing = false;
            isOtaSuccess = false;
        }

        @Override
        public void onProcessStateChanged(int processState, Throughput throughput) {
            super.onProcessStateChanged(processState, throughput);
            mProcessState = processState;
            // Process state 258 is treated as completion: flags are reset, cached info is cleared,
            // the bar is forced to 100%, the reboot notice opens and Go is enabled again.
            if (processState == 258) {
                isFotaRunning = false;
                isOtaProcessing = false;
                isOtaSuccess = true;

                mBinInfo = null;
                mOtaDeviceInfo = null;

                fotaProgress.setProgress(100);
                txtProgress.setText("100%");

                showWaitingDialog();
                enableUpdate(true);

            } else if (processState == 514) {
                isFotaRunning = true;
                enableUpdate(false);
            }
        }

        @Override
        public void onProgressChanged(final DfuProgressInfo progressInfo) {
            super.onProgressChanged(progressInfo);
            if (progressInfo != null && mProcessState == 521) {
                mainFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The text shows the total percentage and a one-based file counter. For
                        // example, progress 42, file index 0 and 2 files give "42%(1/2)".
                        int totalProgress = progressInfo.getTotalProgress();
                        fotaProgress.setProgress(totalProgress);
                        txtProgress.setText(totalProgress + "%" + "("
                                + (progressInfo.getCurrentFileIndex() + 1) + "/"
                                + progressInfo.getMaxFileCount() + ")");
                        Log.d("jaybird", "FOTA progress = " + totalProgress);
                    }
                });
            }
        }
    };

    /**
     * Takes the first supported mode the adapter reports, or 0 when the list is null or empty.
     * changeWorkMode also clears mBinInfo.
     */
    protected void autoSelectWorkMode() {
        List<OtaModeInfo> modeInfos = getDfuHelper().getSupportedModes();
        if (modeInfos != null && modeInfos.size() > 0) {
            changeWorkMode(modeInfos.get(0).getWorkmode());
        } else {
            changeWorkMode(0);
        }
    }

    protected void changeWorkMode(int mode) {
        getDfuConfig().setOtaWorkMode(mode);
        mBinInfo = null;
    }

    /**
     * Does nothing when BeeProManager has no connected device, so the prepared state and the
     * versions never arrive. Otherwise it connects over DFU with up to 3 reconnect attempts.
     */
    public void autoConnectDevice() {
        BluetoothDevice device = BeeProManager.G.getConnectedDevice();
        ConnectParams connectParams;
        if (device != null) {
            if (mHandle != null) {
                mHandle.sendMessage(mHandle.obtainMessage(MSG_CONNECTING_DEVICE));
            }
            ConnectParams.Builder paramBuilder = new ConnectParams.Builder();
            paramBuilder.address(device.getAddress());
            paramBuilder.reconnectTimes(3);
            connectParams = paramBuilder.build();
            getDfuHelper().connectDevice(connectParams);
        }
    }

    /**
     * Fills the shared config and starts the procedure. The target is the currently connected
     * device; the protocol comes from mOtaDeviceInfo, or 0 if the prepared state has not arrived.
     * IC checking is on and version checking is off.
     */
    private void startOtaProcess(String filePath) {
        getDfuConfig().setFilePath(filePath);
        BeeProManager.G.getDeviceInfo().wrapperRwsInfo();
        isOtaProcessing = true;
        isOtaSuccess = false;
        String address = BeeProManager.G.getConnectedDevice().getAddress();
        getDfuConfig().setAddress(address);
        if (mOtaDeviceInfo != null) {
            getDfuConfig().setProtocolType(mOtaDeviceInfo.getProtocolType());
        } else {
            getDfuConfig().setProtocolType(0);
        }

        getDfuConfig().setIcCheckEnabled(true);
        getDfuConfig().setVersionCheckEnabled(false);
        getDfuConfig().setVersionCheckMode(0);

        getDfuConfig().setBatteryCheckEnabled(false);

        // A false return means the procedure never started: the flags are reset, an alert is shown
        // and Go is enabled again. On true, all further progress and results arrive through
        // mDfuHelperCallback.
        boolean suc = getDfuHelper().startOtaProcedure(mOtaDeviceInfo, getDfuConfig());
        if (!suc) {
            isOtaProcessing = false;
            isOtaSuccess = false;
            ZLogger.w("startOtaProcess failed");
            MainFragment.showAlertDialog(mainFragment.getActivity(), "", R.string.fota_fail);
            enableUpdate(true);
        }
    }

    public ProgressBar fotaProgress;
    public TextView txtProgress;
    private UMExpandLayout updateDetail;
    private Button goBtn;
    private TextView updateInfo;
    private TextView updateWarning;

    /**
     * Enabled means full opacity and disabled means half opacity, so the look always matches the
     * state.
     */
    private void enableUpdate(boolean isEnable) {
        if (isEnable) {
            goBtn.setEnabled(isEnable);
            goBtn.setAlpha(1f);
        } else {
            goBtn.setEnabled(isEnable);
            goBtn.setAlpha(.5f);
        }
    }

    public void showSuccessDialog() {
        // Cleared before the dialog is built, so isOtaSuccess() returns false from this point on.
        isOtaSuccess = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(mainFragment.getActivity());
        builder.setCancelable(false);
        builder.setMessage(R.string.upgrade_success);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void showWaitingDialog() {
        Log.d("test", "showWaitingDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(mainFragment.getActivity());
        // The notice cannot be cancelled from outside and closes only on OK; its reference is kept
        // for hideWaitingDialog.
        builder.setCancelable(false);
        builder.setMessage(R.string.upgrade_success_rebooting);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        waitingDialog = builder.show();
    }

    public void hideWaitingDialog() {
        // Closes only the most recent notice, and does nothing if none was ever shown.
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }

    /**
     * Codes for mHandle; the adapter callback posts here and does not act on the device directly.
     */
    protected static final int MSG_OTA_START_FAILED = 1;
    protected static final int MSG_OTA_INIT_OK = 2;
    protected static final int MSG_TARGET_INFO_CHANGED = 6;
    protected static final int MSG_CONNECTING_DEVICE = 7;
    protected static final int MSG_CHECK_UPGRADE = 8;

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates this
     * object, so connecting and mode selection run on that thread.
     */
    protected final Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_OTA_INIT_OK:
                    autoConnectDevice();
                    break;
                case MSG_OTA_START_FAILED:
                    isOtaProcessing = false;
                    isOtaSuccess = false;
                    break;
                case MSG_CONNECTING_DEVICE:
                    Log.d("", "");
                    break;
                case MSG_TARGET_INFO_CHANGED:
                    // Info changes outside the FOTA init state are dropped before
                    // super.handleMessage runs.
                    if (mainFragment.getState() != MainFragment.STATE_FOTA_INIT) {
                        return;
                    }
                    // The work mode is never changed while an update is in progress.
                    if (!isOtaProcessing) {
                        autoSelectWorkMode();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public boolean isOtaSuccess() {
        return isOtaSuccess;
    }

    /**
     * If the panel is already expanded, Go is only disabled. Otherwise, unless an update is
     * running, the catalog is fetched and Go is enabled only when the catalog version compares
     * newer than the device's. It does not store the URL or path.
     */
    public void onClick() {
        if (updateDetail.isExpand()) {
            enableUpdate(false);
        } else if (!isFotaRunning) {
            GetFotaInfo getInfo = new GetFotaInfo(mainFragment.getActivity(),
                    new OnDownloadInfoCompleteListener() {
                        @Override
                        public void onComplete(String filePath, String fileUrl, String version) {
                            updateInfo.setText(mainFragment.getString(R.string.update_avaliable) + " " + version);
                            if (FotaFunctionCtrl.compareVersion(getFWVersion(), version) >= 0) {
                                enableUpdate(false);
                                displayLastFWUI(true);
                            } else {
                                enableUpdate(true);
                            }
                        }
                    });
            getInfo.execute();
        }
    }

    private DownloadFile.OnDownloadCompleteListener onDownloadCompleteListener = new DownloadFile.OnDownloadCompleteListener() {
        @Override
        public void onComplete(String filePath) {
            // The downloaded file's path becomes the image that startOtaProcess flashes.
            startOtaProcess(filePath);
        }
    };

    private class GetFotaInfo extends AsyncGetTask {
        OnDownloadInfoCompleteListener listener;
        String error = "";
        ProgressDialog loadingDialog;

        public GetFotaInfo(Context context, OnDownloadInfoCompleteListener listener) {
            super(context);
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String getBaseUrl() {
            mainFragment.getDeviceFW();
            // The catalog URL comes from a string resource; getAPI and getKeys add nothing to it.
            return context.getString(R.string.fota_realtek_url);
        }

        @Override
        protected String getAPI() {
            return null;
        }

        @Override
        protected String[] getKeys() {
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // The fragment's progress dialog is closed on every outcome, and a null result is
            // reported as a download failure.
            if (mainFragment.getProgressDialog() != null) {
                mainFragment.getProgressDialog().dismiss();
            }
            if (result != null) {
                try {
                    JSONObject fw = null;
                    int deviceModel = mainFragment.getDeviceModel(BeeProManager.G.getDeviceInfo());
                    String currentFW = getFWVersion();
                    String currentUI = getAppUIVersion();
                    // The region comes with the DFU prepared state; until then no entry can be chosen.
                    if (currentUI == null) {
                        MainFragment.showAlertDialog(mainFragment.getActivity(), "", R.string.download_fail);
                        return;
                    }
                    char regionCode = currentUI.charAt(0);
                    // '2' selects EU and any other first character selects EN. For example, app-UI
                    // version "2.0.1" on MODEL_TYM reads key "RTK00EU". The device model picks the
                    // key prefix and the region picks the suffix.
                    String locale = (regionCode == '2') ? "EU" : "EN";
                    switch (deviceModel) {
                        case MainFragment.MODEL_TYM:
                            if (locale.equals("EN")) {
                                fw = (JSONObject) result.get("RTK00EN");
                            } else if (locale.equals("EU")) {
                                fw = (JSONObject) result.get("RTK00EU");
                            } else {
                                MainFragment.showAlertDialog(mainFragment.getActivity(), currentFW, R.string.version_failed);
                            }
                            break;
                        case MainFragment.MODEL_RISUNTEK:
                            if (locale.equals("EN")) {
                                fw = (JSONObject) result.get("RTK13EN");
                            } else if (locale.equals("EU")) {
                                fw = (JSONObject) result.get("RTK13EU");
                            } else {
                                MainFragment.showAlertDialog(mainFragment.getActivity(), currentFW, R.string.version_failed);
                            }
                            break;
                        case MainFragment.MODEL_QCY:
                            if (locale.equals("EN")) {
                                fw = (JSONObject) result.get("RTK24EN");
                            } else if (locale.equals("EU")) {
                                fw = (JSONObject) result.get("RTK24EU");
                            } else {
                                MainFragment.showAlertDialog(mainFragment.getActivity(), currentFW, R.string.version_failed);
                            }
                            break;
                        case MainFragment.MODEL_UME:
                            if (locale.equals("EN")) {
                                fw = (JSONObject) result.get("RTK30EN");
                            } else if (locale.equals("EU")) {
                                fw = (JSONObject) result.get("RTK30EU");
                            } else {
                                MainFragment.showAlertDialog(mainFragment.getActivity(), currentFW, R.string.version_failed);
                            }
                            break;
                        case MainFragment.MODEL_CANNICE:
                            if (locale.equals("EN")) {
                                fw = (JSONObject) result.get("RTK43EN");
                            } else if (locale.equals("EU")) {
                                fw = (JSONObject) result.get("RTK43EU");
                            } else {
                                MainFragment.showAlertDialog(mainFragment.getActivity(), currentFW, R.string.version_failed);
                            }
                            break;
                        default:
                            // An unrecognised model gets an alert titled with the firmware
                            // version; fw stays null, so the method returns without calling the
                            // listener.
                            MainFragment.showAlertDialog(mainFragment.getActivity(), currentFW, R.string.version_failed);
                    }
                    if (fw == null) {
                        return;
                    }
                    // A missing key or a wrong type throws JSONException, which is reported below
                    // as a download failure.
                    String version = fw.getString("version");
                    String file = fw.getString("name");
                    String url = fw.getString("url");
                    // Stored on the outer class so the updateTips icon can show it.
                    tips = fw.getString("tip");
                    File rootFile = context.getExternalFilesDir(null);
                    // Images are saved in a "realtek" folder under the app's external files
                    // directory, named by the catalog's "name" field.
                    File fotaDir = new File(rootFile, "realtek");
                    fotaDir.mkdir();
                    File filePath = new File(fotaDir, file);
                    // The name comes from the server. A name such as "../x.bin" resolves outside
                    // fotaDir and is refused before any URL or path reaches the listener.
                    if (!isInsideDir(fotaDir, filePath)) {
                        MainFragment.showAlertDialog(mainFragment.getActivity(), "", R.string.download_fail);
                        return;
                    }
                    listener.onComplete(filePath.toString(), url, version);
                } catch (JSONException e) {
                    MainFragment.showAlertDialog(mainFragment.getActivity(), "", R.string.download_fail);
                    e.printStackTrace();
                }
            } else {
                MainFragment.showAlertDialog(mainFragment.getActivity(), "", R.string.download_fail);
            }
        }

    }

    /**
     * Compares canonical paths, so ".." and links are resolved first. The trailing separator stops
     * a sibling such as ".../realtek2/a" from matching ".../realtek", and the folder itself also
     * fails the test. Any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Both methods do nothing by default, and callers override the one they need. GetFotaInfo
     * calls the three-argument form.
     */
    public class OnDownloadInfoCompleteListener {
        void onComplete(String file, String url, String version) {

        }

        void onComplete(String file, String url, String version, String UrlR, String UrlL) {

        }
    }
}
