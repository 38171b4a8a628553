/*
 * Binds the equalizer layout: a title container plus two included sub-layouts, each wrapped by its
 * own binding class. EqBlockBinding binds eq_layout and EqListBinding binds eq_list. Both run
 * inside bind before the outer object is built. Because of that, a missing view deep inside the
 * list fails the whole bind, and the error names the inner id rather than one from this layout.
 */
package ble.ab155x.com.epicair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ble.ab155x.com.epicair.R;

/**
 * @noinspection ALL
 */
public final class EqualizerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EqBlockBinding eqLayout;

  @NonNull
  public final EqListBinding eqList;

  @NonNull
  public final RelativeLayout eqTitle;

  private EqualizerBinding(@NonNull RelativeLayout rootView, @NonNull EqBlockBinding eqLayout,
      @NonNull EqListBinding eqList, @NonNull RelativeLayout eqTitle) {
    this.rootView = rootView;
    this.eqLayout = eqLayout;
    this.eqList = eqList;
    this.eqTitle = eqTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, and a non-null parent only lends layout parameters;
    // attaching happens explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.equalizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqualizerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.eq_layout;
      View eqLayout = ViewBindings.findChildViewById(rootView, id);
      if (eqLayout == null) {
        break missingId;
      }
      // The eq_layout view becomes the root for EqBlockBinding.bind, so its children are resolved
      // at this point.
      EqBlockBinding binding_eqLayout = EqBlockBinding.bind(eqLayout);

      id = R.id.eq_list;
      View eqList = ViewBindings.findChildViewById(rootView, id);
      if (eqList == null) {
        break missingId;
      }
      // EqListBinding.bind casts this view to RelativeLayout and requires all of its own children,
      // so any failure there escapes from here.
      EqListBinding binding_eqList = EqListBinding.bind(eqList);

      id = R.id.eq_title;
      RelativeLayout eqTitle = ViewBindings.findChildViewById(rootView, id);
      if (eqTitle == null) {
        break missingId;
      }

      return new EqualizerBinding((RelativeLayout) rootView, binding_eqLayout, binding_eqList,
          eqTitle);
    }
    // id holds the last lookup attempted here, which is the one that returned null, and it is
    // reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
