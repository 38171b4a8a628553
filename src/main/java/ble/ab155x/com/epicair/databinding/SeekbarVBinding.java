/*
 * Binds the seekbar_v layout: a RelativeLayout root with one SeekBar under id seekBar, exposed as
 * the seekBar field. inflate builds R.layout.seekbar_v and passes its root to bind. bind returns a
 * binding only when that single view is found, and otherwise throws a NullPointerException naming
 * the id.
 */
package ble.ab155x.com.epicair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ble.ab155x.com.epicair.R;

public final class SeekbarVBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  private SeekbarVBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekbarVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added with addView
   * after an unattached inflate.
   */
  @NonNull
  public static SeekbarVBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.seekbar_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarVBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is looked up only below the root. A root that is itself the SeekBar would not
      // match, and the lookup would come back null.
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though
      // seekBar was found.
      return new SeekbarVBinding((RelativeLayout) rootView, seekBar);
    }
    // seekBar is the only id checked, so a failure here always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
