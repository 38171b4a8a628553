/*
 * Binds the noise_title layout: a RelativeLayout root that must contain an ImageView with id
 * anc_low_icon, reachable through the ancLowIcon field. noise_detail uses the same id name, but
 * each binding searches only under its own root, so the two never find each other's view.
 */
package ble.ab155x.com.epicair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ble.ab155x.com.epicair.R;

public final class NoiseTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ancLowIcon;

  private NoiseTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ancLowIcon) {
    this.rootView = rootView;
    this.ancLowIcon = ancLowIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoiseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added with addView
   * after inflating unattached.
   */
  @NonNull
  public static NoiseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.noise_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is a single lookup. If anc_low_icon is absent, the error names it. If the root is not a
   * RelativeLayout, the cast in the return throws ClassCastException.
   */
  @NonNull
  public static NoiseTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anc_low_icon;
      ImageView ancLowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ancLowIcon == null) {
        break missingId;
      }

      return new NoiseTitleBinding((RelativeLayout) rootView, ancLowIcon);
    }
    // Only anc_low_icon can reach this point, since it is the sole id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
