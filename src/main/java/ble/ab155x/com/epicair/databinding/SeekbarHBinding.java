/*
 * Binds the seekbar_h layout: a RelativeLayout root holding a minus ImageView, a plus ImageView
 * and a SeekBar. It can be inflated on its own, and NoiseDetailBinding also calls bind once on
 * each of its three included seek views. bind checks anc_minus, anc_plus and anc_seek in that
 * order and builds the binding only when all three are found.
 */
package ble.ab155x.com.epicair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ble.ab155x.com.epicair.R;

/**
 * Because NoiseDetailBinding holds three instances, each with its own three views, events on one
 * seek group do not reach the others unless callers link them.
 */
public final class SeekbarHBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ancMinus;

  @NonNull
  public final ImageView ancPlus;

  @NonNull
  public final SeekBar ancSeek;

  private SeekbarHBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ancMinus,
      @NonNull ImageView ancPlus, @NonNull SeekBar ancSeek) {
    this.rootView = rootView;
    this.ancMinus = ancMinus;
    this.ancPlus = ancPlus;
    this.ancSeek = ancSeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekbarHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it after an
   * unattached inflate.
   */
  @NonNull
  public static SeekbarHBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.seekbar_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search covers only views under rootView. When this is called on one of noise_detail's
   * included views, it finds that group's children and no others.
   */
  @NonNull
  public static SeekbarHBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If, say, anc_minus and anc_seek are both missing, the break here fires first and only
      // anc_minus is reported.
      id = R.id.anc_minus;
      ImageView ancMinus = ViewBindings.findChildViewById(rootView, id);
      if (ancMinus == null) {
        break missingId;
      }

      id = R.id.anc_plus;
      ImageView ancPlus = ViewBindings.findChildViewById(rootView, id);
      if (ancPlus == null) {
        break missingId;
      }

      id = R.id.anc_seek;
      // A view under anc_seek that is not a SeekBar throws ClassCastException at this assignment
      // instead of being reported as missing.
      SeekBar ancSeek = ViewBindings.findChildViewById(rootView, id);
      if (ancSeek == null) {
        break missingId;
      }

      // The root cast requires the included view's root to be a RelativeLayout as well.
      return new SeekbarHBinding((RelativeLayout) rootView, ancMinus, ancPlus, ancSeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
