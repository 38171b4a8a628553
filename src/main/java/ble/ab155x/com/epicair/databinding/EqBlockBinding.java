/*
 * Binds the eq_block layout: a RelativeLayout root with four RadioButtons, a RadioGroup and a name
 * TextView. inflate creates the root and passes it to bind, which looks up the six ids in turn and
 * builds the binding only when all are present, otherwise throwing with the first missing id.
 */
package ble.ab155x.com.epicair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ble.ab155x.com.epicair.R;

public final class EqBlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * eq1 through eq4 and eqGroup are separate fields, each found by its own search from the root,
   * so a button is reachable without going through the group.
   */
  @NonNull
  public final RadioButton eq1;

  @NonNull
  public final RadioButton eq2;

  @NonNull
  public final RadioButton eq3;

  @NonNull
  public final RadioButton eq4;

  @NonNull
  public final RadioGroup eqGroup;

  @NonNull
  public final TextView eqName;

  /**
   * Private. Only bind calls it, after all six lookups succeed, so no field is null.
   */
  private EqBlockBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton eq1,
      @NonNull RadioButton eq2, @NonNull RadioButton eq3, @NonNull RadioButton eq4,
      @NonNull RadioGroup eqGroup, @NonNull TextView eqName) {
    this.rootView = rootView;
    this.eq1 = eq1;
    this.eq2 = eq2;
    this.eq3 = eq3;
    this.eq4 = eq4;
    this.eqGroup = eqGroup;
    this.eqName = eqName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. Attachment happens through addView below, so bind
    // receives the eq_block root itself.
    View root = inflater.inflate(R.layout.eq_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqBlockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      // Example: if eq3 and eq_name are both absent, the block exits with id equal to R.id.eq3.
      // The message names eq3, and eq_name is never searched for.
      id = R.id.eq1;
      RadioButton eq1 = ViewBindings.findChildViewById(rootView, id);
      if (eq1 == null) {
        break missingId;
      }

      id = R.id.eq2;
      RadioButton eq2 = ViewBindings.findChildViewById(rootView, id);
      if (eq2 == null) {
        break missingId;
      }

      id = R.id.eq3;
      RadioButton eq3 = ViewBindings.findChildViewById(rootView, id);
      if (eq3 == null) {
        break missingId;
      }

      id = R.id.eq4;
      RadioButton eq4 = ViewBindings.findChildViewById(rootView, id);
      if (eq4 == null) {
        break missingId;
      }

      id = R.id.eq_group;
      RadioGroup eqGroup = ViewBindings.findChildViewById(rootView, id);
      if (eqGroup == null) {
        break missingId;
      }

      id = R.id.eq_name;
      TextView eqName = ViewBindings.findChildViewById(rootView, id);
      if (eqName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new EqBlockBinding((RelativeLayout) rootView, eq1, eq2, eq3, eq4, eqGroup, eqName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
