/*
 * Drives a noise-control panel that reads and sets a Bluetooth device's listening mode and ambient
 * ("be aware") volume through the BeeProManager SDK. initANC binds three filter rows, their
 * seekbars and their plus/minus buttons to shared listeners, which tell the rows apart by view
 * tags. It then registers a vendor callback, runs the query chain in processSyncProcedure and
 * paints the UI from DeviceInfo. User actions switch the device between listening modes 0 and 3
 * around volume changes. Each waitSyncAck call pairs with a notifySyncAck call that the callback
 * makes when the device reports back. setANCUI maps device state onto block opacity and the
 * be-aware seekbar.
 */
package ble.ab155x.com.epicair.controlPage;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import ble.ab155x.com.epicair.MainFragment;
import ble.ab155x.com.epicair.R;
import ble.ab155x.com.epicair.UMExpandLayout;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.apt.AptVolumeInfo;
import com.realsil.sdk.bbpro.apt.GetAptVolumeInfoReq;
import com.realsil.sdk.bbpro.apt.SetAptVolumeReq;
import com.realsil.sdk.bbpro.core.BeeError;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.profile.GetStatusReq;
import com.realsil.sdk.bbpro.vendor.VendorModelCallback;

public class ANCFunctionCtrlRTK extends FunctionControl {

  /**
   * Which filter row the user last touched, one of the ANC_FILTER_* values. It is written by every
   * listener and reset to ANC_FILTER_OFF by setANCUI in mode 0.
   */
  protected int ancSelected = 0;

  protected final static int ANC_FILTER_OFF = 0;
  protected final static int ANC_FILTER_LOW = 1;
  protected final static int ANC_FILTER_HIGH = 2;
  /**
   * The values are not contiguous: 3 is skipped, so BEAWARE is 4.
   */
  protected final static int ANC_FILTER_BEAWARE = 4;
  /**
   * Value tied to the selected row. The block and seekbar listeners store progress minus 20, so
   * progress 25 gives 5. The plus/minus listener stores the raw progress.
   */
  protected int ancValue = 0;
  protected View ancLowBlock;
  protected View ancHighBlock;
  protected View ancBeAwareBlock;

  protected SeekBar ancLowSeekbar;
  protected ImageView ancLowMinusButton;
  protected ImageView ancLowPlusButton;
  protected int ancLowValue = 0;
  protected SeekBar ancHighSeekbar;
  protected ImageView ancHighMinusButton;
  protected ImageView ancHighPlusButton;
  protected int ancHighValue = 0;
  protected SeekBar ancBeAwareSeekbar;
  protected ImageView ancBeAwareMinusButton;
  protected ImageView ancBeAwarePlusButton;
  protected int ancBeAwareValue = 0;
  protected Button ancSetBtn;
  protected Button ancResetBtn;
  protected View deactANCLowView;
  protected View deactANCHighView;
  protected View deactANCAwareView;

  /**
   * Handles taps on a whole filter row. It records that row's offset value and selection without
   * sending a volume request.
   */
  private View.OnClickListener ancBlockOnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {

      switch (view.getId()) {
        case R.id.anc_high_block: {
          ancValue = ancHighSeekbar.getProgress() - 20;
          // The selection is the block's filter; setANCUI writes ANC_FILTER_OFF in mode 0.
          ancSelected = ANC_FILTER_HIGH;
        }
          break;
        case R.id.anc_low_block: {
          ancValue = ancLowSeekbar.getProgress() - 20;
          ancSelected = ANC_FILTER_LOW;
        }
          break;
        case R.id.be_aware_block: {
          ancValue = ancBeAwareSeekbar.getProgress() - 20;
          ancSelected = ANC_FILTER_BEAWARE;
          // A be-aware tap only changes mode when the device is in mode 0 and the seekbar is above
          // 0. It moves to mode 3 and waits on mANCSyncLock for the id 25 callback.
          if(BeeProManager.G.getDeviceInfo().getListeningModeState() == 0){
            if(ancBeAwareSeekbar.getProgress()!=0) {
              if (BeeProManager.G.getVendorClient().setListeningMode((byte) 3).code == 0) {
                waitSyncAck(mANCSyncLock);
              }
            }
          }
        }
          break;

      }
    }
  };

  /**
   * Shared by all three seekbars. The tag set in initANC carries the row's layout id, because each
   * bar has the same anc_seek id from the shared row layout.
   */
  private SeekBar.OnSeekBarChangeListener onANCSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
    // Also fires when code calls setProgress, such as setANCUI or the plus/minus buttons, so
    // ancSelected can change without a user drag.
    public void onProgressChanged(SeekBar seekBar, int currentValue, boolean fromTouch) {
      int id = (int) seekBar.getTag();
      ancValue = currentValue - 20;
      switch (id) {
        case R.id.anc_low_seek:
          ancSelected = ANC_FILTER_LOW;
          break;
        case R.id.anc_high_seek:
          ancSelected = ANC_FILTER_HIGH;
          break;
        case R.id.anc_beaware_seek:
          ancSelected = ANC_FILTER_BEAWARE;
          break;
      }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
      Log.d("jaybird","onStartTrackingTouch");
    }

    // On release, the mode follows the level. A drag above 0 from mode 0 enters mode 3, and a drag
    // to 0 in mode 1 returns to mode 0. Mode 3 at 0 is left as it is. The same level is then sent
    // to both sides without saving to flash.
    public void onStopTrackingTouch(SeekBar seekBar) {
      byte mode = BeeProManager.G.getDeviceInfo().getListeningModeState();
      switch (mode){
        case 0:
          if (seekBar.getProgress()>0){
            if (BeeProManager.G.getVendorClient().setListeningMode((byte) 3).code == 0) {
              waitSyncAck(mANCSyncLock);
            }
          }
          break;
        case 1:
          if(seekBar.getProgress()==0){
            if (BeeProManager.G.getVendorClient().setListeningMode((byte) 0).code == 0){
              waitSyncAck(mANCSyncLock);
            }
          }
          break;
      }

      setLlaptVolume(seekBar.getProgress(), seekBar.getProgress(), false);
      Log.d("jaybird","onStopTrackingTouch");
    }
  };

  /**
   * Monitor shared by the listening-mode waits here and by notifySyncAck in the callback's id 25
   * branch. The query methods use the no-argument wait instead.
   */
  protected Object mANCSyncLock = new Object();
  
  /**
   * Handles the row plus/minus buttons. The tag selects the row and the view id selects the
   * direction. Low and high rows only move their seekbar locally, while be-aware also sends volume
   * commands to the device.
   */
  private View.OnClickListener ancOnClickListener = new View.OnClickListener() {
    public void onClick(View view) {

      int id = (int) view.getTag();
      switch (id) {
        case R.id.anc_low_seek:
          int progress = ancLowSeekbar.getProgress();
          switch (view.getId()) {
            case R.id.anc_minus:
              ancLowSeekbar.setProgress(progress - 1);
              break;
            case R.id.anc_plus:
              ancLowSeekbar.setProgress(progress + 1);
              break;
          }
          // setProgress clamps to the bar's range, so reading back after the step gives the
          // clamped value. For example, minus at 0 stays 0.
          ancValue = ancLowSeekbar.getProgress();
          ancSelected = ANC_FILTER_LOW;
          break;
        case R.id.anc_high_seek:
          int highProgress = ancHighSeekbar.getProgress();
          switch (view.getId()) {
            case R.id.anc_minus:
              ancHighSeekbar.setProgress(highProgress - 1);
              break;
            case R.id.anc_plus:
              ancHighSeekbar.setProgress(highProgress + 1);
              break;
          }
          ancValue = ancHighSeekbar.getProgress();
          ancSelected = ANC_FILTER_HIGH;
          break;
        case R.id.anc_beaware_seek:
          switch (view.getId()) {
            case R.id.anc_minus:
            case R.id.anc_plus:
              // Plus while in mode 0 first requests mode 3. The volume step, progress dialog and
              // seekbar step then run 500 ms later, and the break skips the immediate path below.
              if(view.getId()==R.id.anc_plus){
                if(BeeProManager.G.getDeviceInfo().getListeningModeState()==0){
                  if(BeeProManager.G.getVendorClient().setListeningMode((byte) 3).code == 0) {
                    waitSyncAck(mANCSyncLock);
                  }
                  // give the device time to switch modes before raising the volume
                  new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      BeeProManager.G.getVendorClient().aptVolumeUp();
                      mainFragment.getProgressDialog().show();
                      dismissProgress();
                      ancBeAwareSeekbar.setProgress(ancBeAwareSeekbar.getProgress() + 1);
                    }
                  },500);

                  // This break leaves only the inner switch, so ancValue and ancSelected are set
                  // right away from the progress before the delayed step.
                  break;
                }
              }
              BeeError error;
              if(view.getId()==R.id.anc_plus){
                error = BeeProManager.G.getVendorClient().aptVolumeUp();
              }else {
                // The level that minus would reach decides the mode. Going from 1 to 0 in mode 1
                // drops to mode 0. A higher level in mode 0 enters mode 3, so ambient sound stays
                // active while audible.
                if(ancBeAwareSeekbar.getProgress()-1<=0){
                  if(BeeProManager.G.getDeviceInfo().getListeningModeState()==1){
                    if(BeeProManager.G.getVendorClient().setListeningMode((byte) 0).code == 0) {
                      waitSyncAck(mANCSyncLock);
                    }
                  }
                }else {
                  if(BeeProManager.G.getDeviceInfo().getListeningModeState()==0){
                    if(BeeProManager.G.getVendorClient().setListeningMode((byte) 3).code == 0) {
                      waitSyncAck(mANCSyncLock);
                    }
                  }
                }
                error = BeeProManager.G.getVendorClient().aptVolumeDown();
              }
              // The dialog is shown for every request. A nonzero error code closes it at once;
              // otherwise dismissProgress closes it about a second later.
              mainFragment.getProgressDialog().show();
              if(error.code != 0) {
                if(mainFragment.getProgressDialog().isShowing()) {
                  mainFragment.getProgressDialog().dismiss();
                }
              }
              dismissProgress();
              // The seekbar is stepped locally rather than reread from the device, so it can
              // differ from the device level if the command failed.
              if (view.getId() == R.id.anc_plus) {
                ancBeAwareSeekbar.setProgress(ancBeAwareSeekbar.getProgress() + 1);
              } else {
                ancBeAwareSeekbar.setProgress(ancBeAwareSeekbar.getProgress() - 1);
              }
              break;
          }
          ancValue = ancBeAwareSeekbar.getProgress();
          ancSelected = ANC_FILTER_BEAWARE;
          break;
      }
    }
  };

  /**
   * Completes the waits started elsewhere. Ids 33 and 40 release the no-argument waitSyncAck used
   * by the query methods. Id 25 releases waits on mANCSyncLock and refreshes opacity while keeping
   * the seekbar position.
   */
  private VendorModelCallback mVendorModelCallback = new VendorModelCallback() {
    @Override
    public void onDeviceInfoChanged(int infoId, DeviceInfo deviceInfo) {
      super.onDeviceInfoChanged(infoId, deviceInfo);
      switch (infoId) {
        case 40:
        case 33:
          if (infoId == 40) {
            byte listeningModeState = deviceInfo.getListeningModeState();
          }
          if (infoId == 33) {
            // Callbacks may arrive off the main thread, so view updates are posted to the UI
            // thread.
            mainFragment.getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                setANCUI(true);
              }
            });
          }
          notifySyncAck();
          break;
        case 25:
          notifySyncAck(mANCSyncLock);
        mainFragment.getActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            setANCUI(false);
          }
        });
        break;

      }
    }
  };

  /**
   * Views are bound only in initANC, which must run before any listener or setANCUI touches the
   * fields.
   */
  public ANCFunctionCtrlRTK(MainFragment mainFragment, View rootView) {
    super(mainFragment, rootView);
  }

  public void initANC() {
    ancLowBlock = rootView.findViewById(R.id.anc_low_block);
    ancLowBlock.setOnClickListener(ancBlockOnClickListener);
    // The low row is hidden, so the expandable detail's height is shrunk by that row's height to
    // avoid an empty gap.
    ancLowBlock.setVisibility(View.GONE);
    TextView noise_title = rootView.findViewById(R.id.noise_title);
    noise_title.setText(R.string.beaware);
    UMExpandLayout noise_detail = rootView.findViewById(R.id.noise_detail);
    int ancDetailHeight = mainFragment.getNoiseDetailHeight() - mainFragment.getAncLowHeight();
    noise_detail.setViewHeight(ancDetailHeight);
    ancHighBlock = rootView.findViewById(R.id.anc_high_block);
    ancHighBlock.setOnClickListener(ancBlockOnClickListener);
    ancBeAwareBlock = rootView.findViewById(R.id.be_aware_block);
    ancBeAwareBlock.setOnClickListener(ancBlockOnClickListener);

    ancLowSeekbar = rootView.findViewById(R.id.anc_low_seek).findViewById(R.id.anc_seek);
    ancLowSeekbar.setOnSeekBarChangeListener(onANCSeekBarChangeListener);
    ancLowSeekbar.setTag(R.id.anc_low_seek);
    ancLowMinusButton = rootView.findViewById(R.id.anc_low_seek).findViewById(R.id.anc_minus);
    ancLowMinusButton.setTag(R.id.anc_low_seek);
    ancLowMinusButton.setOnClickListener(ancOnClickListener);
    ancLowPlusButton = rootView.findViewById(R.id.anc_low_seek).findViewById(R.id.anc_plus);
    ancLowPlusButton.setTag(R.id.anc_low_seek);
    ancLowPlusButton.setOnClickListener(ancOnClickListener);

    ancHighSeekbar = rootView.findViewById(R.id.anc_high_seek).findViewById(R.id.anc_seek);
    ancHighSeekbar.setOnSeekBarChangeListener(onANCSeekBarChangeListener);
    ancHighSeekbar.setTag(R.id.anc_high_seek);
    ancHighMinusButton = rootView.findViewById(R.id.anc_high_seek).findViewById(R.id.anc_minus);
    ancHighMinusButton.setTag(R.id.anc_high_seek);
    ancHighMinusButton.setOnClickListener(ancOnClickListener);
    ancHighPlusButton = rootView.findViewById(R.id.anc_high_seek).findViewById(R.id.anc_plus);
    ancHighPlusButton.setTag(R.id.anc_high_seek);
    ancHighPlusButton.setOnClickListener(ancOnClickListener);

    ancBeAwareSeekbar = rootView.findViewById(R.id.anc_beaware_seek).findViewById(R.id.anc_seek);
    ancBeAwareSeekbar.setOnSeekBarChangeListener(onANCSeekBarChangeListener);
    ancBeAwareSeekbar.setTag(R.id.anc_beaware_seek);
    // The be-aware seekbar is limited to 0 to 15. Reset's level 12 falls within this range.
    ancBeAwareSeekbar.setMax(15);
    ancBeAwareMinusButton = rootView.findViewById(R.id.anc_beaware_seek).findViewById(R.id.anc_minus);
    ancBeAwareMinusButton.setTag(R.id.anc_beaware_seek);
    ancBeAwareMinusButton.setOnClickListener(ancOnClickListener);
    ancBeAwarePlusButton = rootView.findViewById(R.id.anc_beaware_seek).findViewById(R.id.anc_plus);
    ancBeAwarePlusButton.setTag(R.id.anc_beaware_seek);
    ancBeAwarePlusButton.setOnClickListener(ancOnClickListener);

    View details = rootView.findViewById(R.id.noise_detail);
    ancSetBtn = details.findViewById(R.id.set_button);
    ancSetBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Unlike a drag release, Set asks the device to persist the current level to flash.
        setLlaptVolume(ancBeAwareSeekbar.getProgress(), ancBeAwareSeekbar.getProgress(), true);
      }
    });

    ancResetBtn = details.findViewById(R.id.reset_button);
    ancResetBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        resetAptVolume();
      }
    });
    // The callback must be registered before the queries, since each query waits for a notify that
    // only this callback sends. unregisterCallback undoes it.
    BeeProManager.G.registerVendorModelCallback(mVendorModelCallback);
    processSyncProcedure();
    setANCUI(true);
  }

  public void unregisterCallback() {
    BeeProManager.G.unregisterVendorModelCallback(mVendorModelCallback);
  }

  /**
   * left and right get the same value from every caller. save2Flash is applied only when the
   * device reports flash-save support; otherwise the flag is dropped and the request is sent
   * without it.
   */
  private void setLlaptVolume(int left, int right, boolean save2Flash) {
    DeviceInfo deviceInfo = BeeProManager.G.getDeviceInfo();
    int version = deviceInfo.getAptVolumeVersion();
    SetAptVolumeReq createReq;
    if (deviceInfo.isAptVolumeGainSaveFlashSupported()) {
      createReq = new SetAptVolumeReq.Builder(version, (byte) 0)
          .volumeLevel(left, right)
          .save2Flash(save2Flash)
          .build();
    } else {
      createReq = new SetAptVolumeReq.Builder(version, (byte) 0)
          .volumeLevel(left, right)
          .build();
    }
    BeeProManager.G.getVendorClient().sendAppReq(createReq);
  }

  /**
   * Uses a fixed 1000 ms delay rather than waiting for a device response.
   */
  private void dismissProgress() {
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if(mainFragment.getProgressDialog().isShowing()) {
          mainFragment.getProgressDialog().dismiss();
        }
      }
    },1000);
  }

  private void setANC() {

  }

  /**
   * Re-runs the full query chain and then redraws with the seekbar reset to the device level.
   */
  public void getANC() {
    processSyncProcedure();
    setANCUI(true);
  }

  /**
   * Queries run in a fixed order and stop at the first send that fails, returning false. The mode
   * cycle is queried only if supported, mode info always, and APT volume only if APT is supported.
   * Sync info also requires command set 0x0106 or later, so 0x0105 skips it.
   */
  private boolean processSyncProcedure() {

    DeviceInfo deviceInfo = BeeProManager.G.getDeviceInfo();
    if (deviceInfo.isListeningModeCycleSupported()) {
      if (!queryListeningModeCycle())
        return false;
    }

    if (!queryListeningModeInfo())
      return false;

    if (deviceInfo.isAptSupported()) {
      if (!queryAptVolumeInfo())
        return false;

      if (deviceInfo.getCmdSetVersion() >= 0x0106) {
        if (!queryAptVolumeSyncInfo())
          return false;
      }
    }
    return true;
  }

  private boolean queryListeningModeCycle() {
    // 设置锁为 ture
    isNeedSyncLock = true;
    // A nonzero result code means the request was not sent, so the method returns without waiting.
    if (BeeProManager.G.getVendorClient().getListeningModeCycle().code == 0) {
      waitSyncAck();
      return true;
    }
    return false;
  }

  private boolean queryListeningModeInfo() {
    isNeedSyncLock = true;
    if (BeeProManager.G.getVendorClient().queryListeningModeInfo().code == 0) {
      waitSyncAck();
      return true;
    }
    return false;
  }

  private boolean queryAptVolumeInfo() {
    isNeedSyncLock = true;
    DeviceInfo deviceInfo = BeeProManager.G.getDeviceInfo();
    GetAptVolumeInfoReq req =new GetAptVolumeInfoReq.Builder(deviceInfo.getAptVolumeVersion()).build();
    if (BeeProManager.G.getVendorClient().sendAppReq(req).code ==  0) {
      waitSyncAck();
      return true;
    }
    return false;
  }

  private boolean queryAptVolumeSyncInfo() {
    isNeedSyncLock = true;
    // Status id 14 is passed to the SDK as it stands.
    GetStatusReq getStatusReq = new GetStatusReq.Builder((byte) 14).build();
    if (BeeProManager.G.getVendorClient().sendAppReq(getStatusReq).code ==  0) {
      waitSyncAck();
      return true;
    }
    return false;
  }

  /**
   * Only APT volume versions 1 and 2 are read. Any other version, or missing volume info, yields
   * level 0.
   */
  private int getAptVolumeLevel() {
    int aptVersion = BeeProManager.G.getDeviceInfo().getAptVolumeVersion();
    if ((aptVersion == 1) || (aptVersion == 2))
      return refreshAptVolumeV12();
    return 0;
  }

  private int refreshAptVolumeV12() {
    AptVolumeInfo aptVolumeInfo = BeeProManager.G.getDeviceInfo().getAptVolumeInfo();
    return aptVolumeInfo != null ? aptVolumeInfo.getMainVolumeLevel() : 0;
  }

  private void resetAptVolume() {
    DeviceInfo deviceInfo = BeeProManager.G.getDeviceInfo();
    int version = deviceInfo.getAptVolumeVersion();
    byte listeningMode = deviceInfo.getListeningModeState();

    // Resets both sides to level 12 and saves it to flash, then drops mode 1 back to mode 0.
    SetAptVolumeReq req = new SetAptVolumeReq.Builder(version,(byte) 0)
        .save2Flash(true)
        .volumeLevel(12)
        .build();
    BeeProManager.G.getVendorClient().sendAppReq(req);
    if(listeningMode == 1) {
      BeeProManager.G.getVendorClient().setListeningMode((byte) 0);
    }

    // The seekbar is moved to 12 only if the mode was 0 when read. In other modes it waits for a
    // later setANCUI or user action.
    if(listeningMode==0){
      ancBeAwareSeekbar.setProgress(12);
    }
  }

  /**
   * isInitUi true overwrites the be-aware seekbar with the device level, and false keeps the
   * user's position. Modes other than 0, 1 and 3 leave the views unchanged.
   */
  private void setANCUI(boolean isInitUi) {
    byte listeningMode = BeeProManager.G.getDeviceInfo().getListeningModeState();
    int apt = getAptVolumeLevel();

    switch (listeningMode) {
      case 0:
        ancLowBlock.setAlpha(0.65f);
        ancHighBlock.setAlpha(0.65f);
        ancBeAwareBlock.setAlpha(0.65f);
        // If the setProgress below changes the value, the seekbar listener then sets the selection
        // to ANC_FILTER_BEAWARE.
        ancSelected = ANC_FILTER_OFF;
        if (isInitUi) {
          ancBeAwareSeekbar.setProgress(apt);
        }
        break;
      case 1:
      case 3:
        ancLowBlock.setAlpha(0.65f);
        ancHighBlock.setAlpha(0.65f);
        ancBeAwareBlock.setAlpha(1f);
        if (isInitUi) {
          ancBeAwareSeekbar.setProgress(apt);
        }
        // In mode 1 or 3 with level 0, the be-aware block is dimmed like the others.
        if(apt==0){
          ancBeAwareBlock.setAlpha(0.65f);
        }
        break;
    }
  }
}
