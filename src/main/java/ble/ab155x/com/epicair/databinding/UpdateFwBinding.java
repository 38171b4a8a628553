/*
 * Wraps the update_fw layout, a RelativeLayout holding a ProgressBar, a Button, an ImageView and
 * three TextViews, and exposes each as a public typed field. The inflate overloads funnel into
 * bind, which resolves all six children in a fixed order and builds the instance only when every
 * one is present. The lookups stop at the first failure, so the exception names only that view
 * even when several are absent.
 */
package ble.ab155x.com.epicair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ble.ab155x.com.epicair.R;

public final class UpdateFwBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar fotaProgress;

  @NonNull
  public final Button goBtn;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final ImageView updateTips;

  @NonNull
  public final TextView updateTxt;

  @NonNull
  public final TextView updateWarning;

  private UpdateFwBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar fotaProgress,
      @NonNull Button goBtn, @NonNull TextView txtProgress, @NonNull ImageView updateTips,
      @NonNull TextView updateTxt, @NonNull TextView updateWarning) {
    this.rootView = rootView;
    this.fotaProgress = fotaProgress;
    this.goBtn = goBtn;
    this.txtProgress = txtProgress;
    this.updateTips = updateTips;
    this.updateTxt = updateTxt;
    this.updateWarning = updateWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateFwBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateFwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens after inflation through addView, which is why the inflater is always told
    // false. With attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.update_fw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateFwBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step overwrites id before its lookup, so when a break leaves the block, id still holds
    // the resource that was not found. For example, a missing txt_progress breaks at the third
    // check with id equal to R.id.txt_progress.
    missingId: {
      id = R.id.fota_progress;
      ProgressBar fotaProgress = ViewBindings.findChildViewById(rootView, id);
      if (fotaProgress == null) {
        break missingId;
      }

      id = R.id.go_btn;
      Button goBtn = ViewBindings.findChildViewById(rootView, id);
      if (goBtn == null) {
        break missingId;
      }

      id = R.id.txt_progress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.update_tips;
      ImageView updateTips = ViewBindings.findChildViewById(rootView, id);
      if (updateTips == null) {
        break missingId;
      }

      id = R.id.update_txt;
      TextView updateTxt = ViewBindings.findChildViewById(rootView, id);
      if (updateTxt == null) {
        break missingId;
      }

      id = R.id.update_warning;
      TextView updateWarning = ViewBindings.findChildViewById(rootView, id);
      if (updateWarning == null) {
        break missingId;
      }

      // All six views were found. The cast requires the root to be a RelativeLayout.
      return new UpdateFwBinding((RelativeLayout) rootView, fotaProgress, goBtn, txtProgress,
          updateTips, updateTxt, updateWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
