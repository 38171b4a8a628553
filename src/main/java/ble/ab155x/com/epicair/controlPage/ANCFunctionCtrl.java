/*
 * Drives a noise-control screen with three filter groups (low, high and be-aware), each with a
 * tappable block, a seekbar and minus/plus buttons, and keeps it in step with the headset through
 * the Airoha SDK. User input sets the shared fields ancSelected (filter code) and ancValue (gain),
 * and setANC sends that pair to the device. Device replies, a startup read and global ANC_STATUS
 * notifications all come back through setANCUI on the UI thread, which highlights the active block
 * and positions its seekbar. Seekbar progress is always the gain plus 20, so gain -20 is progress
 * 0 and gain 0 is progress 20. initANC must run before getANC or any callback, because setANCUI
 * uses the views it looks up.
 */
package ble.ab155x.com.epicair.controlPage;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import ble.ab155x.com.epicair.MainFragment;
import ble.ab155x.com.epicair.R;

import com.airoha.sdk.AirohaSDK;
import com.airoha.sdk.api.control.AirohaDeviceListener;
import com.airoha.sdk.api.message.AirohaAncSettings;
import com.airoha.sdk.api.message.AirohaAncStatusMsg;
import com.airoha.sdk.api.message.AirohaBaseMsg;
import com.airoha.sdk.api.utils.AirohaMessageID;
import com.airoha.sdk.api.utils.AirohaStatusCode;

public class ANCFunctionCtrl extends FunctionControl {

  /**
   * Filter codes sent to the device as the filter and compared against the filter it reports back;
   * be-aware uses 0x04, not 0x03.
   */
  private static final int ANC_FILTER_OFF = 0x00;
  private static final int ANC_FILTER_LOW = 0x01;
  private static final int ANC_FILTER_HIGH = 0x02;
  private static final int ANC_FILTER_BEAWARE = 0x04;

  private View ancBeAwareBlock;
  private SeekBar ancBeAwareSeekbar;
  private ImageView ancBeAwareMinusButton;
  private ImageView ancBeAwarePlusButton;

  private View ancHighBlock;
  private SeekBar ancHighSeekbar;
  private ImageView ancHighMinusButton;
  private ImageView ancHighPlusButton;

  private View ancLowBlock;
  private SeekBar ancLowSeekbar;
  private ImageView ancLowMinusButton;
  private ImageView ancLowPlusButton;

  private Button ancSetBtn;
  private Button ancResetBtn;

  private View deactANCLowView;
  private View deactANCHighView;
  private View deactANCAwareView;

  private int ancLowValue;
  private int ancHighValue;
  private int ancBeAwareValue;

  /**
   * Filter code of the group last chosen by the user or reported by the device; setANC sends it
   * unchanged as the filter.
   */
  private int ancSelected = ANC_FILTER_OFF;
  /**
   * Gain in device units, always derived as seekbar progress minus 20; setANC sends it as the
   * gain.
   */
  private int ancValue;


  public ANCFunctionCtrl(MainFragment mainFragment, View rootView) {
    super(mainFragment, rootView);
  }

  /**
   * Finds the views, attaches the shared listeners and wires the Set and Reset buttons; the views
   * must exist in rootView or the lookups here throw.
   */
  public void initANC() {
    ancLowBlock = rootView.findViewById(R.id.anc_low_block);
    ancHighBlock = rootView.findViewById(R.id.anc_high_block);
    ancBeAwareBlock = rootView.findViewById(R.id.be_aware_block);

    ancLowBlock.setOnClickListener(ancBlockOnClickListener);
    ancHighBlock.setOnClickListener(ancBlockOnClickListener);
    ancBeAwareBlock.setOnClickListener(ancBlockOnClickListener);

    // Each seek container holds children with the same ids (anc_seek, anc_minus, anc_plus), so
    // every lookup goes through the container, and its id is stored as the tag so the shared
    // listeners can tell the three groups apart.
    int id = R.id.anc_low_seek;
    ancLowSeekbar =  rootView.findViewById(id)
            .findViewById(R.id.anc_seek);
    ancLowSeekbar.setOnSeekBarChangeListener(onANCSeekBarChangeListener);
    ancLowSeekbar.setTag(id);
    ancLowMinusButton = rootView.findViewById(id)
            .findViewById(R.id.anc_minus);
    ancLowMinusButton.setTag(id);
    ancLowMinusButton.setOnClickListener(ancOnClickListener);
    ancLowPlusButton = rootView.findViewById(id)
            .findViewById(R.id.anc_plus);
    ancLowPlusButton.setTag(id);
    ancLowPlusButton.setOnClickListener(ancOnClickListener);

    id = R.id.anc_high_seek;
    ancHighSeekbar =  rootView.findViewById(id)
            .findViewById(R.id.anc_seek);
    ancHighSeekbar.setOnSeekBarChangeListener(onANCSeekBarChangeListener);
    ancHighSeekbar.setTag(id);
    ancHighMinusButton = rootView.findViewById(id)
            .findViewById(R.id.anc_minus);
    ancHighMinusButton.setTag(id);
    ancHighMinusButton.setOnClickListener(ancOnClickListener);
    ancHighPlusButton = rootView.findViewById(id)
            .findViewById(R.id.anc_plus);
    ancHighPlusButton.setTag(id);
    ancHighPlusButton.setOnClickListener(ancOnClickListener);


    id = R.id.anc_beaware_seek;
    ancBeAwareSeekbar =  rootView.findViewById(id)
            .findViewById(R.id.anc_seek);
    ancBeAwareSeekbar.setOnSeekBarChangeListener(onANCSeekBarChangeListener);
    ancBeAwareSeekbar.setTag(id);
    ancBeAwareMinusButton = rootView.findViewById(id)
            .findViewById(R.id.anc_minus);
    ancBeAwareMinusButton.setTag(id);
    ancBeAwareMinusButton.setOnClickListener(ancOnClickListener);
    ancBeAwarePlusButton = rootView.findViewById(id)
            .findViewById(R.id.anc_plus);
    ancBeAwarePlusButton.setTag(id);
    ancBeAwarePlusButton.setOnClickListener(ancOnClickListener);

    View noiseDetail = rootView.findViewById(R.id.noise_detail);

    ancSetBtn = noiseDetail.findViewById(R.id.set_button);
    ancSetBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Only the Set button passes true for saving; every slider, button and block change is
        // sent with saving off.
        setANC(true);
      }
    });
    ancResetBtn = noiseDetail.findViewById(R.id.reset_button);
    ancResetBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The dialog stays up through all three resets and is dismissed only in resetAncOff's
        // callback.
        mainFragment.getProgressDialog().show();

        // The three sends are spaced two seconds apart, presumably so each is handled before the
        // next starts; the order is low gain 0, then be-aware gain 0, then filter off, which
        // leaves the device off.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            resetANC();
          }
        }, 1000);

        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            resetBeAware();
          }
        }, 3000);

        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            resetAncOff();
          }
        }, 5000);

      }
    });
  }


  /**
   * Sends the low filter at gain 0 with saving on and, on success, redraws from the settings the
   * device returns; nothing happens on failure.
   */
  private void resetANC() {

    AirohaAncSettings settings = new AirohaAncSettings();

    // Gain 0.0 maps to progress 20 on the low bar.
    settings.setFilter(ANC_FILTER_LOW);
    settings.setGain(0.0);

    AirohaSDK.getInst().getAirohaDeviceControl().setAncSetting(settings, true, new AirohaDeviceListener() {
      @Override
      public void onChanged(AirohaStatusCode statusCode, AirohaBaseMsg object) {
        Log.d("Headset", "");
        if (statusCode == AirohaStatusCode.STATUS_SUCCESS) {
          // The cast assumes the SDK delivers an ANC status message here; the first content entry
          // is taken as the current settings.
          AirohaAncStatusMsg ancStatusMessage = (AirohaAncStatusMsg) object;

          mainFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if(ancStatusMessage!=null) {

                AirohaAncSettings ancSettings = (AirohaAncSettings) ancStatusMessage.getMsgContent().get(0);
                setANCUI(ancSettings, false);
              }
            }
          });
        }

      }

      @Override
      public void onRead(AirohaStatusCode statusCode, AirohaBaseMsg object) {

      }
    });


  }

  /**
   * Same flow as resetANC, but for the be-aware filter.
   */
  private void resetBeAware() {
    AirohaAncSettings settings = new AirohaAncSettings();

    // Gain 0 maps to progress 20 on the be-aware bar.
    settings.setFilter(ANC_FILTER_BEAWARE);
    settings.setGain(0);
    AirohaSDK.getInst().getAirohaDeviceControl().setAncSetting(settings, true, new AirohaDeviceListener() {
      @Override
      public void onChanged(AirohaStatusCode statusCode, AirohaBaseMsg object) {
        Log.d("Headset", "");
        if (statusCode == AirohaStatusCode.STATUS_SUCCESS) {
          AirohaAncStatusMsg ancStatusMessage = (AirohaAncStatusMsg) object;

          mainFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if(ancStatusMessage!=null) {
                AirohaAncSettings ancSettings = (AirohaAncSettings) ancStatusMessage.getMsgContent().get(0);
                setANCUI(ancSettings, false);
              }
            }
          });
        }
      }

      @Override
      public void onRead(AirohaStatusCode statusCode, AirohaBaseMsg object) {

      }
    });
  }

  /**
   * The last reset step; it also closes the progress dialog opened by the Reset button.
   */
  private void resetAncOff() {

    AirohaAncSettings settings = new AirohaAncSettings();

    // setANCUI dims all three blocks for the off filter.
    settings.setFilter(ANC_FILTER_OFF);
    settings.setGain(0);

    AirohaSDK.getInst().getAirohaDeviceControl().setAncSetting(settings, true, new AirohaDeviceListener() {
      @Override
      public void onChanged(AirohaStatusCode statusCode, AirohaBaseMsg object) {
        Log.d("Headset", "");
        if (statusCode == AirohaStatusCode.STATUS_SUCCESS) {
          AirohaAncStatusMsg ancStatusMessage = (AirohaAncStatusMsg) object;

          mainFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if(ancStatusMessage!=null) {
                AirohaAncSettings ancSettings = (AirohaAncSettings) ancStatusMessage.getMsgContent().get(0);
                setANCUI(ancSettings, false);
              }
            }
          });
        }

        // Runs after any status, including failure, so the dialog is never left open by this step.
        mainFragment.getProgressDialog().dismiss();

      }

      @Override
      public void onRead(AirohaStatusCode statusCode, AirohaBaseMsg object) {

      }
    });
  }

  /**
   * Builds settings from the shared ancSelected and ancValue, which callers set just before
   * calling; isSave is passed straight to the SDK.
   */
  private void setANC(boolean isSave) {

    AirohaAncSettings settings = new AirohaAncSettings();

    if (ancValue == -20) {
      settings.setFilter(ancSelected);
      settings.setGain(ancValue);

    } else {
      settings.setFilter(ancSelected);
      settings.setGain(ancValue);

    }

    AirohaSDK.getInst().getAirohaDeviceControl().setAncSetting(settings, isSave, new AirohaDeviceListener() {
      @Override
      public void onChanged(AirohaStatusCode statusCode, AirohaBaseMsg object) {
        Log.d("devtest", "");
        // Closes any dialog opened by a minus/plus click whatever the status, so a failed send
        // does not leave it open.
        if (mainFragment.getProgressDialog().isShowing())
          mainFragment.getProgressDialog().dismiss();

        if (statusCode == AirohaStatusCode.STATUS_SUCCESS) {
          AirohaAncStatusMsg ancStatusMessage = (AirohaAncStatusMsg) object;

          mainFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if(ancStatusMessage!=null) {
                AirohaAncSettings ancSettings = (AirohaAncSettings) ancStatusMessage.getMsgContent().get(0);
                setANCUI(ancSettings, false);
              }
            }
          });
        }
      }

      @Override
      public void onRead(AirohaStatusCode statusCode, AirohaBaseMsg object) {

      }
    });
  }

  /**
   * Applies device-reported settings to the screen: it records the gain in ancValue, highlights
   * the reported group at full alpha and dims the others to 0.65. isNotify is true only for global
   * notifications.
   */
  private void setANCUI(AirohaAncSettings ancSettings, boolean isNotify) {
    int ancFilter = ancSettings.getFilter();
    // Example: gain -5.0 gives progress 15 and ancValue -5; a fractional gain is truncated toward
    // zero by the cast.
    int gain = (int) ancSettings.getGain() + 20;
    ancValue = gain - 20;
    switch (ancFilter) {
      // With filter off, every block is dimmed and the seekbars keep their previous positions.
      // Only ancSelected is reset, to the filter value sent as "off".
      case ANC_FILTER_OFF:
        ancLowBlock.setAlpha(0.65f);
        ancHighBlock.setAlpha(0.65f);
        ancBeAwareBlock.setAlpha(0.65f);
        ancSelected = ANC_FILTER_OFF;
        break;
      case ANC_FILTER_LOW:
        ancLowSeekbar.setProgress(gain);
        ancLowBlock.setAlpha(1.0f);
        ancHighBlock.setAlpha(0.65f);
        ancBeAwareBlock.setAlpha(0.65f);
        ancSelected = ANC_FILTER_LOW;

        // Progress 0 means gain -20, the bottom of the bar; a reply to our own send then dims even
        // the selected block, while a global notification keeps it highlighted.
        if (gain == 0) {
          ancLowBlock.setAlpha(0.65f);
          if (isNotify) {
            ancLowBlock.setAlpha(1.0f);
          }
        }
        break;
      case ANC_FILTER_HIGH:
        ancLowBlock.setAlpha(0.65f);
        ancHighBlock.setAlpha(1.0f);
        ancBeAwareBlock.setAlpha(0.65f);
        ancHighSeekbar.setProgress(gain);
        ancSelected = ANC_FILTER_HIGH;
        if (gain == 0) {
          ancHighBlock.setAlpha(0.65f);
          if (isNotify) {
            ancHighBlock.setAlpha(1.0f);

          }
        }
        break;
      case ANC_FILTER_BEAWARE:
        ancLowBlock.setAlpha(0.65f);
        ancHighBlock.setAlpha(0.65f);
        ancBeAwareBlock.setAlpha(1.0f);
        ancBeAwareSeekbar.setProgress(gain);
        ancSelected = ANC_FILTER_BEAWARE;
        if (gain == 0) {
          ancBeAwareBlock.setAlpha(0.65f);
          if (isNotify) {
            ancBeAwareBlock.setAlpha(1.0f);

          }
        }
        break;
    }
  }


  /**
   * Requests the current settings once, then registers for later notifications; setANCUI only sets
   * the bar of the reported filter, so the low and be-aware bars are then filled from the separate
   * ANC and pass-through gains, each plus 20. The high bar gets only what setANCUI gives it.
   */
  public void getANC() {

    AirohaSDK.getInst().getAirohaDeviceControl().getAncSetting(new AirohaDeviceListener() {
      @Override
      public void onRead(AirohaStatusCode statusCode, AirohaBaseMsg object) {
        if (statusCode == AirohaStatusCode.STATUS_SUCCESS) {
          AirohaAncStatusMsg ancStatusMessage = (AirohaAncStatusMsg) object;
          mainFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if(ancStatusMessage!=null) {
                AirohaAncSettings ancSettings = (AirohaAncSettings) ancStatusMessage.getMsgContent().get(0);
                setANCUI(ancSettings, false);
                ancLowSeekbar.setProgress((int) ancSettings.getAncGain() + 20);
                ancBeAwareSeekbar.setProgress((int) ancSettings.getPassthruGain() + 20);
              }
            }
          });
        }
      }

      @Override
      public void onChanged(AirohaStatusCode statusCode, AirohaBaseMsg object) {

      }
    });

    // Registered after the read is requested, without waiting for its result.
    registerGlobalListener();
  }

  /**
   * Listens to every device change but reacts only when the message's command name matches
   * ANC_STATUS, passing isNotify true to setANCUI.
   */
  private void registerGlobalListener() {
    AirohaSDK.getInst().getAirohaDeviceControl().registerGlobalListener(new AirohaDeviceListener() {
      @Override
      public void onChanged(AirohaStatusCode statusCode, final AirohaBaseMsg object) {
        if (statusCode == AirohaStatusCode.STATUS_SUCCESS) {
          mainFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (object != null) {
                if (object.getMsgID().getCmdName().equals(AirohaMessageID.ANC_STATUS.toString())) {
                  AirohaAncSettings ancSettings = (AirohaAncSettings) ((AirohaAncStatusMsg) object).getMsgContent().get(0);
                  setANCUI(ancSettings, true);
                }
              }
            }
          });
        }
      }

      @Override
      public void onRead(AirohaStatusCode statusCode, AirohaBaseMsg object) {

      }
    });
  }

  /**
   * Shared by all three seekbars; the group is chosen from the tag set in initANC.
   */
  private SeekBar.OnSeekBarChangeListener onANCSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Only a user drag selects a group: the setProgress calls in setANCUI and getANC leave
      // ancValue and ancSelected as setANCUI set them.
      if (!fromUser) return;
      int id = (int) seekBar.getTag();
      // Example: a drag to progress 35 gives ancValue 15.
      ancValue = progress - 20;
      switch (id) {
        case R.id.anc_low_seek:
          // setANC sends ancSelected unchanged as the filter.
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

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
      Log.d("headset", "onStartTrackingTouch");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
      // Sends whatever ancSelected and ancValue hold when the touch ends, unsaved and without a
      // progress dialog; a touch with no movement resends the previous pair.
      setANC(false);
      Log.d("headset", "onStopTrackingTouch");
    }
  };


  /**
   * The tag gives the group and the view id gives the direction; each step is one progress unit.
   */
  private View.OnClickListener ancOnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      int id = (int) v.getTag();
      switch (id) {
        case R.id.anc_low_seek:
          switch (v.getId()) {
            case R.id.anc_minus:
              // SeekBar clamps setProgress to its range, so ancValue is read back from getProgress
              // rather than computed; a minus at progress 0 stays at 0 and sends gain -20.
              ancLowSeekbar.setProgress(ancLowSeekbar.getProgress() - 1);
              break;
            case R.id.anc_plus:
              ancLowSeekbar.setProgress(ancLowSeekbar.getProgress() + 1);
              break;
          }
          ancValue = ancLowSeekbar.getProgress() - 20;
          ancSelected = ANC_FILTER_LOW;
          break;
        case R.id.anc_high_seek:
          switch (v.getId()) {
            case R.id.anc_minus:
              ancHighSeekbar.setProgress(ancHighSeekbar.getProgress() - 1);
              break;
            case R.id.anc_plus:
              ancHighSeekbar.setProgress(ancHighSeekbar.getProgress() + 1);
              break;
          }
          ancValue = ancHighSeekbar.getProgress() - 20;
          ancSelected = ANC_FILTER_HIGH;
          break;
        case R.id.anc_beaware_seek:
          switch (v.getId()) {
            case R.id.anc_minus:
              ancBeAwareSeekbar.setProgress(ancBeAwareSeekbar.getProgress() - 1);
              break;
            case R.id.anc_plus:
              ancBeAwareSeekbar.setProgress(ancBeAwareSeekbar.getProgress() + 1);
              break;
          }
          ancValue = ancBeAwareSeekbar.getProgress() - 20;
          ancSelected = ANC_FILTER_BEAWARE;
          break;
      }
      // The dialog shown here is closed in setANC's callback.
      mainFragment.getProgressDialog().show();
      setANC(false);
    }
  };

  /**
   * Tapping a block switches the device to that filter at the gain its bar currently shows,
   * unsaved; no progress dialog is shown.
   */
  private View.OnClickListener ancBlockOnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {

      switch (v.getId()) {
        case R.id.anc_low_block:
          // Example: a low bar at progress 20 sends the low filter with gain 0.
          ancValue = ancLowSeekbar.getProgress() - 20;
          ancSelected = ANC_FILTER_LOW;
          break;
        case R.id.anc_high_block:
          ancValue = ancHighSeekbar.getProgress() - 20;
          ancSelected = ANC_FILTER_HIGH;
          break;
        case R.id.be_aware_block:
          ancValue = ancBeAwareSeekbar.getProgress() - 20;
          ancSelected = ANC_FILTER_BEAWARE;
          break;
      }
      setANC(false);
    }
  };
}
