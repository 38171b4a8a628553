/*
 * Gives direct field access to the views of the fragment_main layout so callers need no id lookups
 * of their own. Either inflate builds R.layout.fragment_main and passes its root to bind, or a
 * caller passes an already inflated root to bind. bind searches below that root for 27 views in a
 * fixed order. Only when every one is found does it call the private constructor, which stores
 * them in final fields. After that the object never changes: getRoot returns the root, and each
 * public field points at one view inside it.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ble.ab155x.com.epicair.R;
import ble.ab155x.com.epicair.UMExpandLayout;

/**
 * The only way to get an instance is through bind, since the constructor is private, so every
 * field of a live binding is set and non-null.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * This is the very view object bind received, cast to RelativeLayout. It is kept private and
   * exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is one of four UMExpandLayout fields, with equalizerDetail, noiseDetail and updateDetail.
   * bind requires each one to exist under the root with that declared type.
   */
  @NonNull
  public final UMExpandLayout areaControlDetail;

  @NonNull
  public final RelativeLayout autoPlaySensor;

  @NonNull
  public final SwitchCompat autoSwitch;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final RelativeLayout controlBlock;

  @NonNull
  public final ImageView controlIcon;

  @NonNull
  public final ImageView controlIndicator;

  @NonNull
  public final ImageView epicImg;

  @NonNull
  public final ImageView epicTitle;

  @NonNull
  public final ImageView eqIndicator;

  @NonNull
  public final RelativeLayout equalizerBlock;

  @NonNull
  public final UMExpandLayout equalizerDetail;

  @NonNull
  public final ImageView equalizerIcon;

  @NonNull
  public final TextView leftB;

  @NonNull
  public final RelativeLayout noiseBlock;

  @NonNull
  public final UMExpandLayout noiseDetail;

  @NonNull
  public final ImageView noiseIcon;

  @NonNull
  public final ImageView noiseIndicator;

  @NonNull
  public final TextView noiseTitle;

  @NonNull
  public final TextView opentxt;

  @NonNull
  public final TextView rightB;

  @NonNull
  public final RelativeLayout tileBlock;

  @NonNull
  public final ImageView tileImg;

  @NonNull
  public final UMExpandLayout updateDetail;

  @NonNull
  public final RelativeLayout updateFwBlock;

  @NonNull
  public final ImageView updateFwIcon;

  @NonNull
  public final ImageView updateFwIndicator;

  /**
   * Only bind calls this, and only after checking every argument for null. Because it simply
   * stores the arguments, its parameter order must match the argument order of bind's call
   * exactly.
   */
  private FragmentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull UMExpandLayout areaControlDetail, @NonNull RelativeLayout autoPlaySensor,
      @NonNull SwitchCompat autoSwitch, @NonNull RelativeLayout banner,
      @NonNull RelativeLayout controlBlock, @NonNull ImageView controlIcon,
      @NonNull ImageView controlIndicator, @NonNull ImageView epicImg, @NonNull ImageView epicTitle,
      @NonNull ImageView eqIndicator, @NonNull RelativeLayout equalizerBlock,
      @NonNull UMExpandLayout equalizerDetail, @NonNull ImageView equalizerIcon,
      @NonNull TextView leftB, @NonNull RelativeLayout noiseBlock,
      @NonNull UMExpandLayout noiseDetail, @NonNull ImageView noiseIcon,
      @NonNull ImageView noiseIndicator, @NonNull TextView noiseTitle, @NonNull TextView opentxt,
      @NonNull TextView rightB, @NonNull RelativeLayout tileBlock, @NonNull ImageView tileImg,
      @NonNull UMExpandLayout updateDetail, @NonNull RelativeLayout updateFwBlock,
      @NonNull ImageView updateFwIcon, @NonNull ImageView updateFwIndicator) {
    this.rootView = rootView;
    this.areaControlDetail = areaControlDetail;
    this.autoPlaySensor = autoPlaySensor;
    this.autoSwitch = autoSwitch;
    this.banner = banner;
    this.controlBlock = controlBlock;
    this.controlIcon = controlIcon;
    this.controlIndicator = controlIndicator;
    this.epicImg = epicImg;
    this.epicTitle = epicTitle;
    this.eqIndicator = eqIndicator;
    this.equalizerBlock = equalizerBlock;
    this.equalizerDetail = equalizerDetail;
    this.equalizerIcon = equalizerIcon;
    this.leftB = leftB;
    this.noiseBlock = noiseBlock;
    this.noiseDetail = noiseDetail;
    this.noiseIcon = noiseIcon;
    this.noiseIndicator = noiseIndicator;
    this.noiseTitle = noiseTitle;
    this.opentxt = opentxt;
    this.rightB = rightB;
    this.tileBlock = tileBlock;
    this.tileImg = tileImg;
    this.updateDetail = updateDetail;
    this.updateFwBlock = updateFwBlock;
    this.updateFwIcon = updateFwIcon;
    this.updateFwIndicator = updateFwIndicator;
  }

  /**
   * For a binding made by inflate, this is the freshly inflated layout, whether or not it was
   * added to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent leaves the root unattached, and its own layout_ attributes are not
   * turned into layout params. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent is used only to build layout params
    // for the root. Attaching happens separately with addView, and only when asked. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already inside the
    // parent.
    return bind(root);
  }

  /**
   * bind checks the required children in a fixed order and builds the binding only if all are
   * present. The first missing one stops the search and is reported by its resource name.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    // Leaving this labeled block by break skips the return and falls to the error code below. The
    // only way to finish normally is the return at its end.
    missingId: {
      id = R.id.area_control_detail;
      // findChildViewById searches the views under rootView, not rootView itself. It returns null
      // when nothing matches or when rootView is not a ViewGroup. The result is cast to the
      // variable's type, so a view of another class under this id throws ClassCastException here
      // rather than being reported as missing.
      UMExpandLayout areaControlDetail = ViewBindings.findChildViewById(rootView, id);
      if (areaControlDetail == null) {
        break missingId;
      }

      id = R.id.auto_play_sensor;
      RelativeLayout autoPlaySensor = ViewBindings.findChildViewById(rootView, id);
      if (autoPlaySensor == null) {
        break missingId;
      }

      id = R.id.auto_switch;
      SwitchCompat autoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoSwitch == null) {
        break missingId;
      }

      id = R.id.banner;
      RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
      // For example, if banner is absent, the first three lookups succeed, id becomes R.id.banner,
      // and this break fires. The error names banner, and control_block and the later ids are
      // never looked up.
      if (banner == null) {
        break missingId;
      }

      id = R.id.control_block;
      RelativeLayout controlBlock = ViewBindings.findChildViewById(rootView, id);
      if (controlBlock == null) {
        break missingId;
      }

      id = R.id.control_icon;
      ImageView controlIcon = ViewBindings.findChildViewById(rootView, id);
      if (controlIcon == null) {
        break missingId;
      }

      id = R.id.control_indicator;
      ImageView controlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (controlIndicator == null) {
        break missingId;
      }

      id = R.id.epic_img;
      ImageView epicImg = ViewBindings.findChildViewById(rootView, id);
      if (epicImg == null) {
        break missingId;
      }

      id = R.id.epic_title;
      ImageView epicTitle = ViewBindings.findChildViewById(rootView, id);
      if (epicTitle == null) {
        break missingId;
      }

      id = R.id.eq_indicator;
      ImageView eqIndicator = ViewBindings.findChildViewById(rootView, id);
      if (eqIndicator == null) {
        break missingId;
      }

      id = R.id.equalizer_block;
      RelativeLayout equalizerBlock = ViewBindings.findChildViewById(rootView, id);
      if (equalizerBlock == null) {
        break missingId;
      }

      id = R.id.equalizer_detail;
      UMExpandLayout equalizerDetail = ViewBindings.findChildViewById(rootView, id);
      if (equalizerDetail == null) {
        break missingId;
      }

      id = R.id.equalizer_icon;
      ImageView equalizerIcon = ViewBindings.findChildViewById(rootView, id);
      if (equalizerIcon == null) {
        break missingId;
      }

      id = R.id.left_b;
      TextView leftB = ViewBindings.findChildViewById(rootView, id);
      if (leftB == null) {
        break missingId;
      }

      id = R.id.noise_block;
      RelativeLayout noiseBlock = ViewBindings.findChildViewById(rootView, id);
      if (noiseBlock == null) {
        break missingId;
      }

      id = R.id.noise_detail;
      UMExpandLayout noiseDetail = ViewBindings.findChildViewById(rootView, id);
      if (noiseDetail == null) {
        break missingId;
      }

      id = R.id.noise_icon;
      ImageView noiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (noiseIcon == null) {
        break missingId;
      }

      id = R.id.noise_indicator;
      ImageView noiseIndicator = ViewBindings.findChildViewById(rootView, id);
      if (noiseIndicator == null) {
        break missingId;
      }

      id = R.id.noise_title;
      TextView noiseTitle = ViewBindings.findChildViewById(rootView, id);
      if (noiseTitle == null) {
        break missingId;
      }

      id = R.id.opentxt;
      TextView opentxt = ViewBindings.findChildViewById(rootView, id);
      if (opentxt == null) {
        break missingId;
      }

      id = R.id.right_b;
      TextView rightB = ViewBindings.findChildViewById(rootView, id);
      if (rightB == null) {
        break missingId;
      }

      id = R.id.tile_block;
      RelativeLayout tileBlock = ViewBindings.findChildViewById(rootView, id);
      if (tileBlock == null) {
        break missingId;
      }

      id = R.id.tileImg;
      ImageView tileImg = ViewBindings.findChildViewById(rootView, id);
      if (tileImg == null) {
        break missingId;
      }

      id = R.id.update_detail;
      UMExpandLayout updateDetail = ViewBindings.findChildViewById(rootView, id);
      if (updateDetail == null) {
        break missingId;
      }

      id = R.id.update_fw_block;
      RelativeLayout updateFwBlock = ViewBindings.findChildViewById(rootView, id);
      if (updateFwBlock == null) {
        break missingId;
      }

      id = R.id.update_fw_icon;
      ImageView updateFwIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateFwIcon == null) {
        break missingId;
      }

      id = R.id.update_fw_indicator;
      ImageView updateFwIndicator = ViewBindings.findChildViewById(rootView, id);
      if (updateFwIndicator == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout. A root of any other class therefore fails with
      // ClassCastException even when all 27 children were found.
      return new FragmentMainBinding((RelativeLayout) rootView, areaControlDetail,
          autoPlaySensor, autoSwitch, banner, controlBlock, controlIcon, controlIndicator, epicImg,
          epicTitle, eqIndicator, equalizerBlock, equalizerDetail, equalizerIcon, leftB, noiseBlock,
          noiseDetail, noiseIcon, noiseIndicator, noiseTitle, opentxt, rightB, tileBlock, tileImg,
          updateDetail, updateFwBlock, updateFwIcon, updateFwIndicator);
    }
    // getResourceName turns the int id into its full name, of the form package:id/entry. A missing
    // banner yields a name ending in id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
