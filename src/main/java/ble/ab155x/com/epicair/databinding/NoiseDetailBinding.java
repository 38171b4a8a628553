/*
 * Binds the noise_detail layout: a RelativeLayout root, buttons, icons and title blocks, plus
 * three included seek bar groups. inflate builds R.layout.noise_detail and hands the root to bind,
 * which checks each required view in order. For each of the three seek ids, bind finds the
 * included view and wraps it in its own SeekbarHBinding, so this binding holds three nested
 * bindings. Any view that is missing, here or inside a nested group, ends binding with a
 * NullPointerException naming that id.
 */
package ble.ab155x.com.epicair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ble.ab155x.com.epicair.R;

public final class NoiseDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView. bind takes it from the root instead of searching, because
   * findChildViewById never matches the root itself.
   */
  @NonNull
  public final RelativeLayout ancArea;

  /**
   * This is a nested binding, so its minus, plus and seek views are reached as
   * ancBeawareSeek.ancMinus, ancBeawareSeek.ancPlus and ancBeawareSeek.ancSeek. The same holds for
   * ancHighSeek and ancLowSeek.
   */
  @NonNull
  public final SeekbarHBinding ancBeawareSeek;

  @NonNull
  public final RelativeLayout ancHighBlock;

  @NonNull
  public final ImageView ancHighIcon;

  @NonNull
  public final SeekbarHBinding ancHighSeek;

  @NonNull
  public final RelativeLayout ancHighTitle;

  @NonNull
  public final RelativeLayout ancLowBlock;

  @NonNull
  public final ImageView ancLowIcon;

  @NonNull
  public final SeekbarHBinding ancLowSeek;

  @NonNull
  public final RelativeLayout ancLowTitle;

  @NonNull
  public final RelativeLayout beAwareBlock;

  @NonNull
  public final ImageView beAwareIcon;

  @NonNull
  public final RelativeLayout beAwareTitle;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button setButton;

  private NoiseDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ancArea, @NonNull SeekbarHBinding ancBeawareSeek,
      @NonNull RelativeLayout ancHighBlock, @NonNull ImageView ancHighIcon,
      @NonNull SeekbarHBinding ancHighSeek, @NonNull RelativeLayout ancHighTitle,
      @NonNull RelativeLayout ancLowBlock, @NonNull ImageView ancLowIcon,
      @NonNull SeekbarHBinding ancLowSeek, @NonNull RelativeLayout ancLowTitle,
      @NonNull RelativeLayout beAwareBlock, @NonNull ImageView beAwareIcon,
      @NonNull RelativeLayout beAwareTitle, @NonNull Button resetButton,
      @NonNull Button setButton) {
    this.rootView = rootView;
    this.ancArea = ancArea;
    this.ancBeawareSeek = ancBeawareSeek;
    this.ancHighBlock = ancHighBlock;
    this.ancHighIcon = ancHighIcon;
    this.ancHighSeek = ancHighSeek;
    this.ancHighTitle = ancHighTitle;
    this.ancLowBlock = ancLowBlock;
    this.ancLowIcon = ancLowIcon;
    this.ancLowSeek = ancLowSeek;
    this.ancLowTitle = ancLowTitle;
    this.beAwareBlock = beAwareBlock;
    this.beAwareIcon = beAwareIcon;
    this.beAwareTitle = beAwareTitle;
    this.resetButton = resetButton;
    this.setButton = setButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoiseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoiseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. If attachToParent is true, parent must be non-null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.noise_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order below fixes which id is reported when several views are missing. The first
   * one in this order wins.
   */
  @NonNull
  public static NoiseDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing-id check runs.
      RelativeLayout ancArea = (RelativeLayout) rootView;

      id = R.id.anc_beaware_seek;
      // This is taken as a plain View because only its presence is checked here. Its inner views
      // are checked by the nested bind.
      View ancBeawareSeek = ViewBindings.findChildViewById(rootView, id);
      if (ancBeawareSeek == null) {
        break missingId;
      }
      // SeekbarHBinding.bind searches only inside this included view, so each of the three seek
      // views needs its own anc_minus, anc_plus and anc_seek. If one is absent, the nested bind
      // throws its own NullPointerException naming that inner id. It propagates out of this
      // method, and the later lookups here never run.
      SeekbarHBinding binding_ancBeawareSeek = SeekbarHBinding.bind(ancBeawareSeek);

      id = R.id.anc_high_block;
      RelativeLayout ancHighBlock = ViewBindings.findChildViewById(rootView, id);
      if (ancHighBlock == null) {
        break missingId;
      }

      id = R.id.anc_high_icon;
      ImageView ancHighIcon = ViewBindings.findChildViewById(rootView, id);
      if (ancHighIcon == null) {
        break missingId;
      }

      id = R.id.anc_high_seek;
      View ancHighSeek = ViewBindings.findChildViewById(rootView, id);
      if (ancHighSeek == null) {
        break missingId;
      }
      SeekbarHBinding binding_ancHighSeek = SeekbarHBinding.bind(ancHighSeek);

      id = R.id.anc_high_title;
      RelativeLayout ancHighTitle = ViewBindings.findChildViewById(rootView, id);
      if (ancHighTitle == null) {
        break missingId;
      }

      id = R.id.anc_low_block;
      RelativeLayout ancLowBlock = ViewBindings.findChildViewById(rootView, id);
      if (ancLowBlock == null) {
        break missingId;
      }

      id = R.id.anc_low_icon;
      ImageView ancLowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ancLowIcon == null) {
        break missingId;
      }

      id = R.id.anc_low_seek;
      View ancLowSeek = ViewBindings.findChildViewById(rootView, id);
      if (ancLowSeek == null) {
        break missingId;
      }
      SeekbarHBinding binding_ancLowSeek = SeekbarHBinding.bind(ancLowSeek);

      id = R.id.anc_low_title;
      RelativeLayout ancLowTitle = ViewBindings.findChildViewById(rootView, id);
      if (ancLowTitle == null) {
        break missingId;
      }

      id = R.id.be_aware_block;
      RelativeLayout beAwareBlock = ViewBindings.findChildViewById(rootView, id);
      if (beAwareBlock == null) {
        break missingId;
      }

      id = R.id.be_aware_icon;
      ImageView beAwareIcon = ViewBindings.findChildViewById(rootView, id);
      if (beAwareIcon == null) {
        break missingId;
      }

      id = R.id.be_aware_title;
      RelativeLayout beAwareTitle = ViewBindings.findChildViewById(rootView, id);
      if (beAwareTitle == null) {
        break missingId;
      }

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

      // rootView is passed twice here, once as the root and once as ancArea, after being cast the
      // same way both times.
      return new NoiseDetailBinding((RelativeLayout) rootView, ancArea, binding_ancBeawareSeek,
          ancHighBlock, ancHighIcon, binding_ancHighSeek, ancHighTitle, ancLowBlock, ancLowIcon,
          binding_ancLowSeek, ancLowTitle, beAwareBlock, beAwareIcon, beAwareTitle, resetButton,
          setButton);
    }
    // id still holds the last id attempted here, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
