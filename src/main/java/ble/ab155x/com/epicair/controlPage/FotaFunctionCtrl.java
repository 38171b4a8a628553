/*
 * Runs the firmware-over-the-air update panel for a connected headset. A worker thread asks the
 * SDK for the device's current firmware info, then an HTTP task fetches a JSON manifest of the
 * newest release, compares versions and, if the device is behind, downloads the package and starts
 * the transfer. AB155x chips take one image for both targets; AB1562 chips take a zip that is
 * unpacked into separate left and right images. SDK status and progress callbacks are posted to
 * the UI thread, where they move the progress bar, the go button's enabled state and the result
 * dialogs. initFota must run first, because every UI path uses the views it looks up.
 */
package ble.ab155x.com.epicair.controlPage;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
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

import com.airoha.sdk.AirohaSDK;
import com.airoha.sdk.api.ota.AirohaFOTAControl;
import com.airoha.sdk.api.ota.FotaInfo;
import com.airoha.sdk.api.ota.FotaSettings;
import com.airoha.sdk.api.utils.ChipType;
import com.airoha.sdk.api.utils.FotaStatus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the update panel's views and the state shared between the worker threads, the manifest
 * tasks and the SDK callbacks.
 */
public class FotaFunctionCtrl extends FunctionControl{
    public ProgressBar fotaProgress;
    public TextView txtProgress;
    /**
     * Absolute paths of the left and right images inside the AB1562 zip. They are taken from the
     * manifest before the download and read after unzipping, so they must be set before
     * startConnectThread runs.
     */
    private String fotaRFilePath, fotaLFilePath;
    private boolean mIsFotaRunning = false;
    private Button goBtn;
    private UMExpandLayout updateDetail;
    private TextView updateInfo, updateWarning;
    /**
     * Written by the request threads off the UI thread and read later in manifest callbacks on the
     * UI thread. checkVersion and onClick therefore expect one of those threads to have filled it
     * first, or they would dereference null.
     */
    private FotaInfo dfuFotaInfo;
    private ImageView updateTips;
    /**
     * The "tip" text from the most recent manifest fetch. It is shown by the tips icon and
     * overwritten by every fetch of either chip type.
     */
    private String tips;

    /**
     * Silent-check flag. While it is true, both manifest tasks skip their loading dialog and their
     * download-fail alerts. checkVersion sets it, and both its callbacks and onClick clear it. The
     * version_failed alert for an unknown model or region is shown whatever its value.
     */
    private boolean isCheckVersion;

    public FotaFunctionCtrl(MainFragment mainFragment, View rootView) {
        super(mainFragment, rootView);
    }
    /**
     * True from STATUS_STARTED until success, low battery or any other terminal status. While it
     * is true, onClick does not fetch the manifest. The default status case also uses it to decide
     * whether a failure dialog is worth showing.
     */
    private boolean isFotaRunning = false;
    public boolean isFotaRunning(){
        return isFotaRunning;
    }
    /**
     * Binds the panel's views and wires the go button and the tips icon. Every later method
     * dereferences these fields, so this must be called before any of them.
     */
    public void initFota(){
        goBtn = rootView.findViewById(R.id.update_detail).findViewById(R.id.go_btn);
        goBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first stops a second tap from starting another request while the first
                // is pending. If the BLE address is empty, nothing starts and the button stays
                // disabled.
                enableUpdate(false);
                String address = mainFragment.getBleAddress();

                if(address.length() > 0) {
                    doFota();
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
                // A null or empty tip means the icon does nothing.
                if(tips != null && !tips.equals("")) {
                    MainFragment.showAlertDialog(mainFragment.getActivity(), "", tips);
                }
            }
        });
    }
    /**
     * Starts the transfer on a new thread, because unzipping and file checks are blocking I/O. The
     * thread is called with the downloaded package path once the download completes. Status and
     * progress then arrive through mStatusListener.
     */
    private void startConnectThread(final String filePath) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(AirohaSDK.getInst().getChipType() == ChipType.AB1562){
                        // The zip is extracted into its own directory. For example,
                        // "/x/1562/fw.zip" unzips into "/x/1562". The manifest's left and right
                        // names were resolved there, so the two files are expected at
                        // fotaLFilePath and fotaRFilePath afterwards.
                        String unzipDir = filePath.substring(0, filePath.lastIndexOf("/"));
                        DownloadFile.unzip(filePath, unzipDir);
                        File fotaLeftFile = new File(fotaLFilePath);
                        File fotaRightFile = new File(fotaRFilePath);
                        // A missing image is turned into an exception so that it takes the same
                        // catch path as an unzip failure: a fota_fail dialog and a re-enabled
                        // button.
                        if(!fotaLeftFile.exists() || !fotaRightFile.exists())
                            throw new FileNotFoundException(fotaLFilePath + ", " + fotaRFilePath);
                        AirohaFOTAControl airohaFOTAControl = AirohaSDK.getInst().getAirohaFotaControl();
                        // Typical update to both targets, with the left image first and the right
                        // image second. Background mode is off, and 50 is passed as the SDK's
                        // battery level threshold.
                        FotaSettings fotaSetting = new FotaSettings(FotaSettings.FotaTypeEnum.Typical, FotaSettings.FotaTargetEnum.Dual, fotaLeftFile.toString(), fotaRightFile.toString());
                        fotaSetting.setBackgroundFOTA(false);
                        fotaSetting.setBatteryLevelThrd(50);
                        airohaFOTAControl.startDataTransfer(fotaSetting, mStatusListener);
                    }
                    else if(AirohaSDK.getInst().getChipType() == ChipType.AB155x){
                        File fotaFile = new File(filePath);
                        if(!fotaFile.exists())
                            throw new FileNotFoundException(filePath);
                        AirohaFOTAControl airohaFOTAControl = AirohaSDK.getInst().getAirohaFotaControl();
                        // AB155x has a single image, so the same file is given as both the left
                        // and the right target.
                        FotaSettings fotaSetting = new FotaSettings(FotaSettings.FotaTypeEnum.Typical, FotaSettings.FotaTargetEnum.Dual, fotaFile.toString(), fotaFile.toString());
                        fotaSetting.setBackgroundFOTA(false);
                        fotaSetting.setBatteryLevelThrd(50);
                        airohaFOTAControl.startDataTransfer(fotaSetting, mStatusListener);
                    }
                    mIsFotaRunning = true;
                } catch (Exception e) {
                    mainFragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MainFragment.showAlertDialog(mainFragment.getActivity(), "", R.string.fota_fail);
                            enableUpdate(true);
                        }
                    });
                }
            }
        });
        thread.start();
    }
    /**
     * Receives SDK callbacks, which are not on the UI thread. Each one is reposted with
     * runOnUiThread before views are touched.
     */
    public AirohaFOTAControl.AirohaFOTAStatusListener mStatusListener = new AirohaFOTAControl.AirohaFOTAStatusListener() {
        @Override
        public void onFotaStatusChanged(final FotaStatus status) {
            mainFragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("FotaTag", status.getName());

                    switch (status) {
                        case STATUS_STARTED:
                            enableUpdate(false);
                            isFotaRunning = true;
                            break;
                        // Intermediate statuses leave the UI unchanged while the transfer
                        // continues.
                        case STATUS_AUTO_REBOOT:
                        case STATUS_READY_TO_UPDATE_FILESYSTEM:
                            break;
                        // Low battery ends this attempt. The listener unregisters itself so that
                        // no further statuses are handled, and the button is re-enabled for a
                        // retry.
                        case BATTERY_LOW:
                            MainFragment.showAlertDialog(mainFragment.getActivity(), "", R.string.battery_low);
                            AirohaSDK.getInst().getAirohaFotaControl().unregisterOTAStatusListener(mStatusListener);
                            isFotaRunning = false;
                            enableUpdate(true);
                            break;
                        case STATUS_REBOOT:
                            // On the reboot status, the SDK is told to apply the transferred
                            // firmware, with 50 passed through as given.
                            AirohaSDK.getInst().getAirohaFotaControl().applyNewFirmware(50);
                            break;
                        case STATUS_SUCCEED:
                            // Progress updates are capped at 90, so the bar is only filled to 100
                            // here on success.
                            fotaProgress.setProgress(100);
                            txtProgress.setText("100%");
                            AirohaSDK.getInst().getAirohaFotaControl().unregisterOTAStatusListener(mStatusListener);
                            AlertDialog.Builder dialog = new AlertDialog.Builder(mainFragment.getActivity());
                            // A non-cancelable dialog can only be closed with its OK button.
                            dialog.setCancelable(false);
                            dialog.setMessage(R.string.upgrade_success);
                            dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            enableUpdate(true);
                            // Device info and auto-play state are re-read from the device after
                            // the update.
                            mainFragment.getdeviceInfo();
                            mainFragment.fotaSuccessGetAutoPlay();
                            // One second later, the manifest is fetched again and compared with
                            // the device's reported firmware. If the device is not behind, the
                            // latest-firmware UI is shown; otherwise the button stays enabled.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (AirohaSDK.getInst().getChipType() == ChipType.AB155x) {
                                        new GetFotaInfo(mainFragment.getActivity(), new OnDownloadInfoCompleteListener() {
                                            @Override
                                            public void onComplete(String filePath, String url, String version) {
                                                updateInfo.setText(mainFragment.getString(R.string.update_avaliable) + " " + version);
                                                // AB155x compares the full firmware string from the
                                                // fragment with the manifest version.
                                                if (compareVersion(mainFragment.getDeviceFW(), version) >= 0) {
                                                    enableUpdate(false);
                                                    displayLastFWUI(true);
                                                } else {
                                                    enableUpdate(true);
                                                }
                                            }
                                        }).execute();
                                    } else if (AirohaSDK.getInst().getChipType() == ChipType.AB1562) {
                                        new Get1562FotaInfo(mainFragment.getActivity(), new OnDownloadInfoCompleteListener() {
                                            @Override
                                            public void onComplete(String filePath, String url, String version, String fotaLeft, String fotaRight) {
                                                updateInfo.setText(mainFragment.getString(R.string.update_avaliable) + " " + version);
                                                String deviceVersion = mainFragment.getDeviceFW();
                                                // AB1562 keeps only the text after the last
                                                // underscore. For example, "ABC_DEF_1.2.3" becomes
                                                // "1.2.3". With no underscore, lastIndexOf returns
                                                // -1, so the whole string is kept.
                                                deviceVersion = deviceVersion.substring(deviceVersion.lastIndexOf("_") + 1, deviceVersion.length());
                                                if (compareVersion(deviceVersion, version) >= 0) {
                                                    enableUpdate(false);
                                                    displayLastFWUI(true);
                                                } else {
                                                    enableUpdate(true);
                                                }
                                            }
                                        }).execute();
                                    }
                                }
                            }, 1000);
                            isFotaRunning = false;
                            break;
                        // Any other status is treated as the end of the attempt. The failure
                        // dialog appears only if STATUS_STARTED was seen first. The listener is
                        // unregistered and the same delayed re-check as on success runs, so the
                        // button reflects the device's firmware.
                        default:
                            if(isFotaRunning) {
                                MainFragment.showAlertDialog(mainFragment.getActivity(), status.getName(), R.string.fota_fail);
                            }
                            isFotaRunning = false;
                            enableUpdate(true);
                            AirohaSDK.getInst().getAirohaFotaControl().unregisterOTAStatusListener(mStatusListener);
                            mainFragment.getdeviceInfo();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (AirohaSDK.getInst().getChipType() == ChipType.AB155x) {
                                        new GetFotaInfo(mainFragment.getActivity(), new OnDownloadInfoCompleteListener() {
                                            @Override
                                            public void onComplete(String filePath, String url, String version) {
                                                updateInfo.setText(mainFragment.getString(R.string.update_avaliable) + " " + version);
                                                if (compareVersion(mainFragment.getDeviceFW(), version) >= 0) {
                                                    enableUpdate(false);
                                                    displayLastFWUI(true);
                                                } else {
                                                    enableUpdate(true);
                                                }
                                            }
                                        }).execute();
                                    } else if (AirohaSDK.getInst().getChipType() == ChipType.AB1562) {
                                        new Get1562FotaInfo(mainFragment.getActivity(), new OnDownloadInfoCompleteListener() {
                                            @Override
                                            public void onComplete(String filePath, String url, String version, String fotaLeft, String fotaRight) {
                                                updateInfo.setText(mainFragment.getString(R.string.update_avaliable) + " " + version);
                                                String deviceVersion = mainFragment.getDeviceFW();
                                                deviceVersion = deviceVersion.substring(deviceVersion.lastIndexOf("_") + 1, deviceVersion.length());
                                                if (compareVersion(deviceVersion, version) >= 0) {
                                                    enableUpdate(false);
                                                    displayLastFWUI(true);
                                                } else {
                                                    enableUpdate(true);
                                                }
                                            }
                                        }).execute();
                                    }
                                }
                            }, 1000);
                            break;
                    }
                }
            });
    }
        @Override
        public void onFotaProgressChanged(final int progress) {
            mainFragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shown progress stops at 90% until the update succeeds
                    int loadedProgress = progress;
                    // For example, an SDK progress of 95 is shown as 90%, while the log still
                    // records 95.
                    if(progress > 90){
                        loadedProgress = 90;
                    }

                    fotaProgress.setProgress(loadedProgress);
                    txtProgress.setText(loadedProgress + "%");
                    Log.d("FotaTag", "FOTA progress = " + progress);
                }
            });
        }
    };
    /**
     * Used at app launch to query the connected device's firmware off the UI thread. A null result
     * ends the thread silently; otherwise checkVersion runs on the UI thread with dfuFotaInfo
     * filled.
     */
    class RequestDfuThreadForAppLaunch extends Thread {
        @Override
        public void run() {
            AirohaFOTAControl airohaFOTAControl = AirohaSDK.getInst().getAirohaFotaControl();
            dfuFotaInfo = airohaFOTAControl.requestDFUInfo();
            if (dfuFotaInfo == null) {
                return;
            }

            mainFragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkVersion();
                }
            });
        }
    }
    /**
     * Started by the go button. It reads the device's firmware info, then fetches the manifest on
     * the UI thread and either shows the latest-firmware UI or downloads the package. The
     * download's completion listener then starts the transfer.
     */
    class RequestDfuThread extends Thread {
        @Override
        public void run() {
            AirohaFOTAControl airohaFOTAControl = AirohaSDK.getInst().getAirohaFotaControl();
            dfuFotaInfo = airohaFOTAControl.requestDFUInfo();
            // With no device info, the update cannot proceed. The user sees fota_fail and the
            // button the click disabled is re-enabled.
            if (dfuFotaInfo == null) {
                mainFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MainFragment.showAlertDialog(mainFragment.getActivity(), "", R.string.fota_fail);
                        enableUpdate(true);
                    }
                });
                return;
            }

            mainFragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AirohaSDK.getInst().getChipType() == ChipType.AB155x) {
                        new GetFotaInfo(mainFragment.getActivity(), new OnDownloadInfoCompleteListener() {
                            @Override
                            public void onComplete(String filePath, String url, String version) {
                                String lastFW = mainFragment.getDeviceFW();
                                String currentFW = dfuFotaInfo.getFwVersion();
                                String partnerFW = dfuFotaInfo.getPartnerFwVersion();
                                // AB155x decides from the fragment's firmware string. An equal or
                                // newer device skips the download, and the button stays disabled.
                                if (compareVersion(lastFW, version) >= 0) {
                                    enableUpdate(false);
                                    displayLastFWUI(true);
                                } else {
                                    new DownloadFile(mainFragment.getActivity(), filePath, onDownloadCompleteListener).execute(url);
                                }
                            }
                        }).execute();
                    } else if (AirohaSDK.getInst().getChipType() == ChipType.AB1562) {
                        new Get1562FotaInfo(mainFragment.getActivity(), new OnDownloadInfoCompleteListener() {
                            @Override
                            public void onComplete(String filePath, String url, String version, String fotaLeft, String fotaRight) {
                                String currentFW = mainFragment.getDeviceFW();
                                currentFW = currentFW.substring(currentFW.lastIndexOf("_") + 1, currentFW.length());
                                String lastFW = dfuFotaInfo.getFwVersion();
                                String partnerFW = dfuFotaInfo.getPartnerFwVersion();

                                // AB1562 checks both earbuds' versions from the SDK. The download
                                // happens if either one is older than the manifest version.
                                if (compareVersion(lastFW, version) >= 0 && compareVersion(partnerFW, version) >= 0) {
                                    enableUpdate(false);
                                    displayLastFWUI(true);
                                } else {
                                    // Stored before the download because startConnectThread reads
                                    // them after unzipping.
                                    fotaLFilePath = fotaLeft;
                                    fotaRFilePath = fotaRight;
                                    new DownloadFile(mainFragment.getActivity(), filePath, onDownloadCompleteListener).execute(url);
                                }
                            }
                        }).execute();
                    }
                }
            });
        }
    }
    /**
     * Bridges a finished package download to the transfer thread.
     */
    private DownloadFile.OnDownloadCompleteListener onDownloadCompleteListener = new DownloadFile.OnDownloadCompleteListener() {
        @Override
        public void onComplete(String filePath) {
            startConnectThread(filePath);
        }
    };
    /**
     * Entry point for an update; all work happens on RequestDfuThread.
     */
    public void doFota(){
        new RequestDfuThread().start();
    }
    public void checkVersionForAppLaunch(){
        new RequestDfuThreadForAppLaunch().start();
    }
    /**
     * Silent version check. It raises isCheckVersion so that no loading or download-fail dialogs
     * appear. It only alerts the user when the device is behind the manifest, and it needs
     * dfuFotaInfo set beforehand.
     */
    public void checkVersion(){
        isCheckVersion = true;
        if (AirohaSDK.getInst().getChipType() == ChipType.AB155x) {
            new GetFotaInfo(mainFragment.getActivity(), new OnDownloadInfoCompleteListener() {
                @Override
                public void onComplete(String filePath, String url, String version) {
                    isCheckVersion = false;
                    updateInfo.setText(mainFragment.getString(R.string.update_avaliable) + " " + version);
                    String lastFW = mainFragment.getDeviceFW();
                    String deviceFW = dfuFotaInfo.getFwVersion();
                    String partnerVersion = dfuFotaInfo.getPartnerFwVersion();
                    // AB155x decides from the fragment's firmware string.
                    if (compareVersion(lastFW, version) < 0) {
                        MainFragment.showAlertDialog(mainFragment.getActivity(), mainFragment.getActivity().getString(R.string.update_avaliable_title), R.string.tip_version_small);
                    }
                }
            }).execute();
        }
        else if(AirohaSDK.getInst().getChipType() == ChipType.AB1562){
            new Get1562FotaInfo(mainFragment.getActivity(), new OnDownloadInfoCompleteListener() {
                @Override
                public void onComplete(String filePath, String url, String version, String fotaLeft, String fotaRight) {
                    isCheckVersion = false;
                    updateInfo.setText(mainFragment.getString(R.string.update_avaliable) + " " + version);
                    String currentFW = mainFragment.getDeviceFW();
                    String versionFromDevice = currentFW.substring(currentFW.lastIndexOf("_") + 1, currentFW.length());
                    String lastFW = dfuFotaInfo.getFwVersion();
                    String partnerVersion = dfuFotaInfo.getPartnerFwVersion();
                    // AB1562 alerts if either earbud is older than the manifest version.
                    if (compareVersion(lastFW, version) < 0 || compareVersion(partnerVersion, version) < 0) {
                        MainFragment.showAlertDialog(mainFragment.getActivity(), mainFragment.getActivity().getString(R.string.update_avaliable_title), R.string.tip_version_small);
                    }
                }
            }).execute();
        }
    }
    /**
     * Refreshes dfuFotaInfo off the UI thread, then runs onClick on the UI thread. A null result
     * from the SDK leaves the panel untouched.
     */
    public void checkVersionForExpand(){
        new RequestDfuThreadForExpand().start();
    }
    class RequestDfuThreadForExpand extends Thread {
        @Override
        public void run() {
            AirohaFOTAControl airohaFOTAControl = AirohaSDK.getInst().getAirohaFotaControl();
            dfuFotaInfo = airohaFOTAControl.requestDFUInfo();
            if (dfuFotaInfo == null) {
                return;
            }

            mainFragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onClick();
                }
            });
        }
    }
    /**
     * Updates the panel's button state from the manifest. It needs dfuFotaInfo set first, as
     * RequestDfuThreadForExpand does.
     */
    public void onClick(){
        isCheckVersion = false;
        // When the detail panel reports expanded, the button is only disabled and no manifest is
        // fetched.
        if (updateDetail.isExpand()){
            enableUpdate(false);
            return;
        }
        // Skipped during a transfer so the button state is not changed mid-update.
        if(!isFotaRunning) {
            if (AirohaSDK.getInst().getChipType() == ChipType.AB155x) {
                new GetFotaInfo(mainFragment.getActivity(), new OnDownloadInfoCompleteListener() {
                    @Override
                    public void onComplete(String filePath, String url, String version) {
                        updateInfo.setText(mainFragment.getString(R.string.update_avaliable) + " " + version);
                        String lastFW = mainFragment.getDeviceFW();
                        String currentFW = dfuFotaInfo.getFwVersion();
                        String partnerFW = dfuFotaInfo.getPartnerFwVersion();
                        if (compareVersion(lastFW, version) >= 0) {
                            enableUpdate(false);
                            displayLastFWUI(true);
                        } else {
                            enableUpdate(true);
                        }
                    }
                }).execute();
            } else if (AirohaSDK.getInst().getChipType() == ChipType.AB1562) {
                new Get1562FotaInfo(mainFragment.getActivity(), new OnDownloadInfoCompleteListener() {
                    @Override
                    public void onComplete(String filePath, String url, String version, String fotaLeft, String fotaRight) {
                        updateInfo.setText(mainFragment.getString(R.string.update_avaliable) + " " + version);
                        String currentFW = mainFragment.getDeviceFW();
                        currentFW = currentFW.substring(currentFW.lastIndexOf("_") + 1, currentFW.length());
                        String lastFW = dfuFotaInfo.getFwVersion();
                        String partnerFw = dfuFotaInfo.getPartnerFwVersion();
                        // AB1562 counts as current only when both earbuds are at or above the
                        // manifest version.
                        if (compareVersion(lastFW, version) >= 0 && compareVersion(partnerFw, version) >= 0) {
                            enableUpdate(false);
                            displayLastFWUI(true);
                        } else {
                            enableUpdate(true);
                        }
                    }
                }).execute();
            }
        }
    }
    // Returns 1 if v1 is higher than v2, -1 if lower, 0 if equal
    public static int compareVersion(String v1, String v2) {
        // Compares dot-separated parts left to right. Parts that both parse as integers compare
        // numerically: "1.10" vs "1.9" gives 10 - 9 > 0, so the result is 1, where a plain string
        // compare would call it lower. A null argument throws at equals.
        if (v1.equals(v2))
            return 0;
        String[] q1 = v1.split(Pattern.quote("."));
        String[] q2 = v2.split(Pattern.quote("."));
        int lengths = q1.length < q2.length ? q1.length : q2.length;
        int i = 0;
        int result=0;
        for (i = 0; i < lengths; i++) {
            try {
                // A part that is not an integer, such as "2b", makes parseInt throw. The catch
                // then compares that pair as strings.
                Integer low1 = Integer.parseInt(q1[i]);
                Integer low2 = Integer.parseInt(q2[i]);
                if ((result = low1 - low2) != 0)
                    break;
            } catch (Exception e) {
                // String order is used here, so "10" vs "9a" compares '1' with '9' and returns -1.
                result = q1[i].compareTo(q2[i]);
                if(result != 0)
                    break;
            }

        }
        // The loop only breaks on a difference, so here i equals the shorter length and the extra
        // parts start at i. For example, "1.2.0" vs "1.2" returns 0, while "1.2.a" vs "1.2"
        // returns 1.
        if (result == 0) {
            // Any extra part other than zeros, numeric or not, makes its version the higher.
            for (int j = i; j < q1.length; j++) {
                if (!q1[j].matches("0*")) {
                    return 1;
                }
            }

            for (int j = i; j < q2.length; j++) {
                if (!q2[j].matches("0*")) {
                    return -1;
                }
            }
            return 0;
        }

        return result > 0 ? 1 : -1;
    }
    /**
     * Resolves a manifest-supplied name under dir and returns null if its canonical path falls
     * outside dir, as "../x" or an absolute name would. It also returns null if canonicalization
     * fails. Appending a separator to the base keeps a sibling such as "/a/155xb" from passing as
     * inside "/a/155x".
     */
    private static File fileInside(File dir, String name) {
        File file = new File(dir, name);
        try {
            String basePath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            if (!filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }
    /**
     * Disabled is shown by half transparency, and enabled by full opacity.
     */
    private void enableUpdate(boolean isEnable){
        if(isEnable) {
            goBtn.setEnabled(isEnable);
            goBtn.setAlpha(1f);
        }
        else {
            goBtn.setEnabled(isEnable);
            goBtn.setAlpha(0.5f);
        }
    }
    /**
     * With true, the update controls are hidden and the button is grayed to show the device is
     * current. With false, they are shown again with the blue button.
     */
    private void displayLastFWUI(boolean isLastest){
        if(isLastest){
            updateInfo.setText(R.string.last_fw_hint);
            updateWarning.setVisibility(View.GONE);
            updateTips.setVisibility(View.GONE);
            goBtn.setBackgroundResource(R.color.gray_text);
            fotaProgress.setVisibility(View.GONE);
            txtProgress.setVisibility(View.GONE);
        }else{
            updateWarning.setVisibility(View.VISIBLE);
            updateTips.setVisibility(View.VISIBLE);
            goBtn.setBackgroundResource(R.color.bg_blue);
            fotaProgress.setVisibility(View.VISIBLE);
            txtProgress.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Each task calls only one overload: GetFotaInfo calls the three-argument one and
     * Get1562FotaInfo the five-argument one. Both default to doing nothing, so a listener
     * overriding the wrong overload silently gets no callback.
     */
    public class OnDownloadInfoCompleteListener {
        void onComplete(String filePath, String url, String version){

        }
        void onComplete(String filePath, String url, String version, String fotaLeft, String fotaRight){

        }
    }
    /**
     * Fetches the AB155x manifest from the fota_url resource, with no API path and no keys. It
     * picks the entry for the device's model and region and resolves the package file under the
     * app's external "155x" directory before calling the listener.
     */
    private class GetFotaInfo extends AsyncGetTask {
        ProgressDialog loadingDialog;
        String error = "";
        OnDownloadInfoCompleteListener listener;
        public GetFotaInfo(Context context, OnDownloadInfoCompleteListener listener) {
            super(context);
            this.listener = listener;
        }

        @Override
        protected String getBaseUrl() {
            return context.getString(R.string.fota_url);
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
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog is skipped during a silent check. onPostExecute dismisses it only
            // if it was created.
            if(!isCheckVersion)
                loadingDialog = ProgressDialog.show(context, "", context.getString(R.string.wait_msg), true);
        }

        @Override
        protected void onPostExecute(JSONObject s) {
            super.onPostExecute(s);
            if (loadingDialog != null)
                loadingDialog.dismiss();
            if (s != null) {
                try {
                    String deviceFW = mainFragment.getDeviceFW();
                    String region = mainFragment.getRegion(deviceFW);
                    JSONObject versionInfo = null;
                    // The manifest key is the model tag plus the region. For example, firmware
                    // containing "JT01" with region "EU" selects "JT01EU". An unknown model or
                    // region shows version_failed even in a silent check, and the listener is not
                    // called.
                    if (deviceFW.contains("JT01")) {
                        if (region.equals("EN")) {
                            versionInfo = (JSONObject) s.get("JT01EN");
                        } else if (region.equals("EU")) {
                            versionInfo = (JSONObject) s.get("JT01EU");
                        } else {
                            MainFragment.showAlertDialog(mainFragment.getActivity(), deviceFW, R.string.version_failed);
                            return;
                        }
                    } else if (deviceFW.contains("JT02")) {
                        if (region.equals("EN")) {
                            versionInfo = (JSONObject) s.get("JT02EN");
                        } else if (region.equals("EU")) {
                            versionInfo = (JSONObject) s.get("JT02EU");
                        } else {
                            MainFragment.showAlertDialog(mainFragment.getActivity(), deviceFW, R.string.version_failed);
                            return;
                        }
                    } else {
                        MainFragment.showAlertDialog(mainFragment.getActivity(), deviceFW, R.string.version_failed);
                        return;
                    }
                    // A missing field makes getString throw JSONException, and so does a missing
                    // model key in s.get. Both are reported as download_fail.
                    String version = versionInfo.getString("version");
                    String fileName = versionInfo.getString("name");
                    String url = versionInfo.getString("url");
                    tips = versionInfo.getString("tip");
                    File filesDir = context.getExternalFilesDir(null);
                    File fotaDir = new File(filesDir, "155x");
                    // mkdir creates only the final "155x" level. Its parent comes from
                    // getExternalFilesDir, which creates the app's own directory.
                    fotaDir.mkdir();
                    // The file name comes from the server, so it is confined to fotaDir before
                    // being used as the download target.
                    File fotaFile = fileInside(fotaDir, fileName);
                    if (fotaFile == null) {
                        if(!isCheckVersion)
                            MainFragment.showAlertDialog(mainFragment.getActivity(), "", R.string.download_fail);
                        return;
                    }
                    listener.onComplete(fotaFile.toString(), url, version);
                } catch (JSONException e) {
                    if(!isCheckVersion)
                        MainFragment.showAlertDialog(mainFragment.getActivity(), "", R.string.download_fail);
                    e.printStackTrace();
                }
            } else {
                if(!isCheckVersion)
                    MainFragment.showAlertDialog(mainFragment.getActivity(), "", R.string.download_fail);
            }
        }
    }
    /**
     * Same flow as GetFotaInfo for AB1562, with more model keys and two extra names, FotaLeft and
     * FotaRight. Those names are entries in the zip. They are resolved in the "1562" directory,
     * the same one the zip is extracted into when its name has no subdirectory.
     */
    private class Get1562FotaInfo extends AsyncGetTask {
        ProgressDialog loadingDialog;
        String error = "";
        OnDownloadInfoCompleteListener listener;

        public Get1562FotaInfo(Context context, OnDownloadInfoCompleteListener listener) {
            super(context);
            this.listener = listener;
        }

        @Override
        protected String[] getKeys() {
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isCheckVersion)
                loadingDialog = ProgressDialog.show(context, "", context.getString(R.string.wait_msg), true);
        }

        @Override
        protected void onPostExecute(JSONObject s) {
            super.onPostExecute(s);
            if (loadingDialog != null)
                loadingDialog.dismiss();
            if (s != null) {
                try {
                    String deviceFW = mainFragment.getDeviceFW();
                    String region = mainFragment.getRegion(deviceFW);
                    JSONObject versionInfo = null;
                    // Each model tag maps to an EN or EU manifest key, for example "BT-818" with
                    // region "EN" gives "BT-818EN". Any other combination shows version_failed and
                    // stops.
                    if (deviceFW.contains("BT-817")) {
                        if (region.equals("EN")) {
                            versionInfo = (JSONObject) s.get("BT-817EN");
                        } else if (region.equals("EU")) {
                            versionInfo = (JSONObject) s.get("BT-817EU");
                        } else {
                            MainFragment.showAlertDialog(mainFragment.getActivity(), deviceFW, R.string.version_failed);
                            return;
                        }
                    } else if (deviceFW.contains("BT-818")) {
                        if (region.equals("EN")) {
                            versionInfo = (JSONObject) s.get("BT-818EN");
                        } else if (region.equals("EU")) {
                            versionInfo = (JSONObject) s.get("BT-818EU");
                        } else {
                            MainFragment.showAlertDialog(mainFragment.getActivity(), deviceFW, R.string.version_failed);
                            return;
                        }
                    } else if (deviceFW.contains("BT-1210")) {
                        if (region.equals("EN")) {
                            versionInfo = (JSONObject) s.get("BT-1210EN");
                        } else if (region.equals("EU")) {
                            versionInfo = (JSONObject) s.get("BT-1210EU");
                        } else {
                            MainFragment.showAlertDialog(mainFragment.getActivity(), deviceFW, R.string.version_failed);
                            return;
                        }
                    } else if (deviceFW.contains("A946-01")) {
                        if (region.equals("EN")) {
                            versionInfo = (JSONObject) s.get("A946-01EN");
                        } else if (region.equals("EU")) {
                            versionInfo = (JSONObject) s.get("A946-01EU");
                        } else {
                            MainFragment.showAlertDialog(mainFragment.getActivity(), deviceFW, R.string.version_failed);
                            return;
                        }
                    } else if (deviceFW.contains("JT03")) {
                        if (region.equals("EN")) {
                            versionInfo = (JSONObject) s.get("JT03EN");
                        } else if (region.equals("EU")) {
                            versionInfo = (JSONObject) s.get("JT03EU");
                        } else {
                            MainFragment.showAlertDialog(mainFragment.getActivity(), deviceFW, R.string.version_failed);
                            return;
                        }
                    } else if (deviceFW.contains("JT04")) {
                        if (region.equals("EN")) {
                            versionInfo = (JSONObject) s.get("JT04EN");
                        } else if (region.equals("EU")) {
                            versionInfo = (JSONObject) s.get("JT04EU");
                        } else {
                            MainFragment.showAlertDialog(mainFragment.getActivity(), deviceFW, R.string.version_failed);
                            return;
                        }
                    } else {
                        MainFragment.showAlertDialog(mainFragment.getActivity(), deviceFW, R.string.version_failed);
                        return;
                    }
                    String version = versionInfo.getString("version");
                    String fileName = versionInfo.getString("name");
                    String url = versionInfo.getString("url");
                    tips = versionInfo.getString("tip");
                    String fotaLeftName = versionInfo.getString("FotaLeft");
                    String fotaRightName = versionInfo.getString("FotaRight");
                    File filesDir = context.getExternalFilesDir(null);
                    File fotaDir = new File(filesDir, "1562");
                    fotaDir.mkdir();
                    File fotaFile = fileInside(fotaDir, fileName);
                    File fotaLeftFile = fileInside(fotaDir, fotaLeftName);
                    File fotaRightFile = fileInside(fotaDir, fotaRightName);
                    // All three names must stay inside fotaDir, or the listener is not called.
                    if (fotaFile == null || fotaLeftFile == null || fotaRightFile == null) {
                        if (!isCheckVersion)
                            MainFragment.showAlertDialog(mainFragment.getActivity(), "", R.string.download_fail);
                        return;
                    }
                    listener.onComplete(fotaFile.toString(), url, version, fotaLeftFile.toString(), fotaRightFile.toString());
                } catch (JSONException e) {
                    if (!isCheckVersion)
                        MainFragment.showAlertDialog(mainFragment.getActivity(), "", R.string.download_fail);
                    e.printStackTrace();
                }
            } else {
                if (!isCheckVersion)
                    MainFragment.showAlertDialog(mainFragment.getActivity(), "", R.string.download_fail);
            }
        }

        /**
         * Chooses the manifest URL resource by model tag, with one resource for the first four
         * tags and another for the last two. A firmware string matching none of them yields an
         * empty base URL.
         */
        @Override
        protected String getBaseUrl() {
            String allURL = "";
            String deviceFW = mainFragment.getDeviceFW();
            if (deviceFW.contains("BT-817") || deviceFW.contains("BT-818") || deviceFW.contains("BT-1210") || deviceFW.contains("A946-01")) {
                allURL += context.getString(R.string.fota_1562_Risuntek_url);
            } else if (deviceFW.contains("JT03") || deviceFW.contains("JT04")) {
                allURL += context.getString(R.string.fota_1562_TYM_url);
            }
            return allURL;
        }

        @Override
        protected String getAPI() {
            return null;
        }
    }
}
