/*
 * Wraps the set_button layout, a LinearLayout holding the Buttons reset_button and set_button, and
 * exposes them as typed fields. Both inflate overloads end in bind, which finds both children once
 * and builds the instance through the private constructor, so callers never search the view tree
 * again.
 */
package ble.ab155x.com.epicair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ble.ab155x.com.epicair.R;

public final class SetButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button setButton;

  private SetButtonBinding(@NonNull LinearLayout rootView, @NonNull Button resetButton,
      @NonNull Button setButton) {
    this.rootView = rootView;
    this.resetButton = resetButton;
    this.setButton = setButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params from it. Attaching is
    // done separately below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.set_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.reset_button;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.set_button;
      Button setButton = ViewBindings.findChildViewById(rootView, id);
      if (setButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must itself be a LinearLayout, or this
      // cast throws ClassCastException.
      return new SetButtonBinding((LinearLayout) rootView, resetButton, setButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
