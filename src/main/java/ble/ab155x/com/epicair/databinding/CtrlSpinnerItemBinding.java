/*
 * Binds the ctrl_spinner_item layout, a RelativeLayout root holding an ImageView and a TextView.
 * Both inflate overloads pass the new root to bind, which finds spin_img and then spin_txt and
 * either builds the binding or throws an exception naming the missing id.
 */
package ble.ab155x.com.epicair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ble.ab155x.com.epicair.R;

public final class CtrlSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView spinImg;

  @NonNull
  public final TextView spinTxt;

  private CtrlSpinnerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView spinImg,
      @NonNull TextView spinTxt) {
    this.rootView = rootView;
    this.spinImg = spinImg;
    this.spinTxt = spinTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout parameters are dropped. Callers with a container should
   * use the three-argument overload.
   */
  @NonNull
  public static CtrlSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtrlSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that inflate returns this item's root rather than parent. The
    // addView below attaches it when asked.
    View root = inflater.inflate(R.layout.ctrl_spinner_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtrlSpinnerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.spin_img;
      ImageView spinImg = ViewBindings.findChildViewById(rootView, id);
      if (spinImg == null) {
        break missingId;
      }

      // Reached only when spin_img was found. If both views are missing, the message names
      // spin_img.
      id = R.id.spin_txt;
      TextView spinTxt = ViewBindings.findChildViewById(rootView, id);
      if (spinTxt == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new CtrlSpinnerItemBinding((RelativeLayout) rootView, spinImg, spinTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
