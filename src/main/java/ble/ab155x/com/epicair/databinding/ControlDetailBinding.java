/*
 * Binds the control_detail layout: a RelativeLayout root holding left and right groups of blocks,
 * spinners, icons and titles, plus activate, reset and set buttons. Both inflate overloads produce
 * the root view and pass it to bind, which searches for 42 child ids one after another and
 * constructs the binding only once every one is found. A single local id holds the lookup in
 * progress, so the first absent view, in the alphabetical order the lookups follow, is the one
 * named in the thrown exception. The fields are final and set once by the private constructor, so
 * callers read them without null checks.
 */
package ble.ab155x.com.epicair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ble.ab155x.com.epicair.R;

public final class ControlDetailBinding implements ViewBinding {
  /**
   * The same object bind received, held as a RelativeLayout so that getRoot can return it without
   * a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button activateBtn;

  /**
   * Held only as View, so callers get just the View methods unless they cast. Bind accepts
   * whatever view class carries deactivate_view.
   */
  @NonNull
  public final View deactivateView;

  /**
   * The left group has four block layouts, for 1x, 2x, 3x and hold. They are matched on the right
   * by right1xBlock through rightHoldBlock.
   */
  @NonNull
  public final RelativeLayout left1xBlock;

  @NonNull
  public final RelativeLayout left2xBlock;

  /**
   * The left 2x, 3x, hold and touch entries each pair an icon with a TextView label. The right
   * group declares the icons only, with no matching TextView fields.
   */
  @NonNull
  public final ImageView left2xTouchIcon;

  @NonNull
  public final TextView left2xTouchTxt;

  @NonNull
  public final RelativeLayout left3xBlock;

  @NonNull
  public final ImageView left3xTouchIcon;

  @NonNull
  public final TextView left3xTouchTxt;

  @NonNull
  public final RelativeLayout leftHoldBlock;

  @NonNull
  public final ImageView leftHoldIcon;

  /**
   * Each side has four Spinners, for tap 1x, 2x, 3x and hold. Each Spinner has a RelativeLayout
   * title field named the same way.
   */
  @NonNull
  public final Spinner leftHoldSpin;

  @NonNull
  public final RelativeLayout leftHoldTitle;

  @NonNull
  public final TextView leftHoldTxt;

  @NonNull
  public final Spinner leftTap1xSpin;

  @NonNull
  public final RelativeLayout leftTap1xTitle;

  @NonNull
  public final Spinner leftTap2xSpin;

  @NonNull
  public final RelativeLayout leftTap2xTitle;

  @NonNull
  public final Spinner leftTap3xSpin;

  @NonNull
  public final RelativeLayout leftTap3xTitle;

  /**
   * leftTitle and rightTitle are TextViews, unlike the RelativeLayout titles attached to the
   * individual spinners.
   */
  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final ImageView leftTouchIcon;

  @NonNull
  public final TextView leftTouchTxt;

  /**
   * resetButton sits between the left and right fields only because the fields follow alphabetical
   * order.
   */
  @NonNull
  public final Button resetButton;

  /**
   * The right group has 17 fields against 21 on the left. The four left TextView labels have no
   * right-hand counterpart.
   */
  @NonNull
  public final RelativeLayout right1xBlock;

  @NonNull
  public final RelativeLayout right2xBlock;

  @NonNull
  public final ImageView right2xTouchIcon;

  @NonNull
  public final RelativeLayout right3xBlock;

  @NonNull
  public final ImageView right3xTouchIcon;

  @NonNull
  public final RelativeLayout rightHoldBlock;

  @NonNull
  public final ImageView rightHoldIcon;

  @NonNull
  public final Spinner rightHoldSpin;

  @NonNull
  public final RelativeLayout rightHoldTitle;

  @NonNull
  public final Spinner rightTap1xSpin;

  @NonNull
  public final RelativeLayout rightTap1xTitle;

  @NonNull
  public final Spinner rightTap2xSpin;

  @NonNull
  public final RelativeLayout rightTap2xTitle;

  @NonNull
  public final Spinner rightTap3xSpin;

  @NonNull
  public final RelativeLayout rightTap3xTitle;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final ImageView rightTouchIcon;

  /**
   * setButton comes last for the same alphabetical reason. With activateBtn and resetButton, it
   * makes three Buttons.
   */
  @NonNull
  public final Button setButton;

  /**
   * Private, so bind is the sole caller. Arguments come in field-declaration order, and since bind
   * has null-checked each one, every field stays non-null for the life of the binding.
   */
  private ControlDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button activateBtn,
      @NonNull View deactivateView, @NonNull RelativeLayout left1xBlock,
      @NonNull RelativeLayout left2xBlock, @NonNull ImageView left2xTouchIcon,
      @NonNull TextView left2xTouchTxt, @NonNull RelativeLayout left3xBlock,
      @NonNull ImageView left3xTouchIcon, @NonNull TextView left3xTouchTxt,
      @NonNull RelativeLayout leftHoldBlock, @NonNull ImageView leftHoldIcon,
      @NonNull Spinner leftHoldSpin, @NonNull RelativeLayout leftHoldTitle,
      @NonNull TextView leftHoldTxt, @NonNull Spinner leftTap1xSpin,
      @NonNull RelativeLayout leftTap1xTitle, @NonNull Spinner leftTap2xSpin,
      @NonNull RelativeLayout leftTap2xTitle, @NonNull Spinner leftTap3xSpin,
      @NonNull RelativeLayout leftTap3xTitle, @NonNull TextView leftTitle,
      @NonNull ImageView leftTouchIcon, @NonNull TextView leftTouchTxt,
      @NonNull Button resetButton, @NonNull RelativeLayout right1xBlock,
      @NonNull RelativeLayout right2xBlock, @NonNull ImageView right2xTouchIcon,
      @NonNull RelativeLayout right3xBlock, @NonNull ImageView right3xTouchIcon,
      @NonNull RelativeLayout rightHoldBlock, @NonNull ImageView rightHoldIcon,
      @NonNull Spinner rightHoldSpin, @NonNull RelativeLayout rightHoldTitle,
      @NonNull Spinner rightTap1xSpin, @NonNull RelativeLayout rightTap1xTitle,
      @NonNull Spinner rightTap2xSpin, @NonNull RelativeLayout rightTap2xTitle,
      @NonNull Spinner rightTap3xSpin, @NonNull RelativeLayout rightTap3xTitle,
      @NonNull TextView rightTitle, @NonNull ImageView rightTouchIcon, @NonNull Button setButton) {
    this.rootView = rootView;
    this.activateBtn = activateBtn;
    this.deactivateView = deactivateView;
    this.left1xBlock = left1xBlock;
    this.left2xBlock = left2xBlock;
    this.left2xTouchIcon = left2xTouchIcon;
    this.left2xTouchTxt = left2xTouchTxt;
    this.left3xBlock = left3xBlock;
    this.left3xTouchIcon = left3xTouchIcon;
    this.left3xTouchTxt = left3xTouchTxt;
    this.leftHoldBlock = leftHoldBlock;
    this.leftHoldIcon = leftHoldIcon;
    this.leftHoldSpin = leftHoldSpin;
    this.leftHoldTitle = leftHoldTitle;
    this.leftHoldTxt = leftHoldTxt;
    this.leftTap1xSpin = leftTap1xSpin;
    this.leftTap1xTitle = leftTap1xTitle;
    this.leftTap2xSpin = leftTap2xSpin;
    this.leftTap2xTitle = leftTap2xTitle;
    this.leftTap3xSpin = leftTap3xSpin;
    this.leftTap3xTitle = leftTap3xTitle;
    this.leftTitle = leftTitle;
    this.leftTouchIcon = leftTouchIcon;
    this.leftTouchTxt = leftTouchTxt;
    this.resetButton = resetButton;
    this.right1xBlock = right1xBlock;
    this.right2xBlock = right2xBlock;
    this.right2xTouchIcon = right2xTouchIcon;
    this.right3xBlock = right3xBlock;
    this.right3xTouchIcon = right3xTouchIcon;
    this.rightHoldBlock = rightHoldBlock;
    this.rightHoldIcon = rightHoldIcon;
    this.rightHoldSpin = rightHoldSpin;
    this.rightHoldTitle = rightHoldTitle;
    this.rightTap1xSpin = rightTap1xSpin;
    this.rightTap1xTitle = rightTap1xTitle;
    this.rightTap2xSpin = rightTap2xSpin;
    this.rightTap2xTitle = rightTap2xTitle;
    this.rightTap3xSpin = rightTap3xSpin;
    this.rightTap3xTitle = rightTap3xTitle;
    this.rightTitle = rightTitle;
    this.rightTouchIcon = rightTouchIcon;
    this.setButton = setButton;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers can use
   * layout methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from the XML have no container to resolve against
   * and are dropped. Use the three-argument overload when a parent exists.
   */
  @NonNull
  public static ControlDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so that inflate returns the control_detail root
    // itself, which bind needs, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.control_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view that already holds the control_detail hierarchy, for instance one inflated
   * elsewhere, and checks it before wrapping it.
   */
  @NonNull
  public static ControlDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A single break out of this labeled block skips the constructor call and lands on the error
    // path, so each of the 42 checks stays flat instead of nested.
    missingId: {
      id = R.id.activate_btn;
      // findChildViewById is generic, so the cast to Button happens at this assignment. A view of
      // another class with this id throws ClassCastException rather than yielding null.
      Button activateBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateBtn == null) {
        break missingId;
      }

      id = R.id.deactivate_view;
      // Any View subclass passes here, matching the View-typed field.
      View deactivateView = ViewBindings.findChildViewById(rootView, id);
      if (deactivateView == null) {
        break missingId;
      }

      id = R.id.left_1x_block;
      RelativeLayout left1xBlock = ViewBindings.findChildViewById(rootView, id);
      if (left1xBlock == null) {
        break missingId;
      }

      id = R.id.left_2x_block;
      RelativeLayout left2xBlock = ViewBindings.findChildViewById(rootView, id);
      if (left2xBlock == null) {
        break missingId;
      }

      id = R.id.left_2x_touch_icon;
      ImageView left2xTouchIcon = ViewBindings.findChildViewById(rootView, id);
      if (left2xTouchIcon == null) {
        break missingId;
      }

      id = R.id.left_2x_touch_txt;
      TextView left2xTouchTxt = ViewBindings.findChildViewById(rootView, id);
      if (left2xTouchTxt == null) {
        break missingId;
      }

      id = R.id.left_3x_block;
      RelativeLayout left3xBlock = ViewBindings.findChildViewById(rootView, id);
      if (left3xBlock == null) {
        break missingId;
      }

      id = R.id.left_3x_touch_icon;
      ImageView left3xTouchIcon = ViewBindings.findChildViewById(rootView, id);
      if (left3xTouchIcon == null) {
        break missingId;
      }

      id = R.id.left_3x_touch_txt;
      TextView left3xTouchTxt = ViewBindings.findChildViewById(rootView, id);
      if (left3xTouchTxt == null) {
        break missingId;
      }

      id = R.id.left_hold_block;
      RelativeLayout leftHoldBlock = ViewBindings.findChildViewById(rootView, id);
      if (leftHoldBlock == null) {
        break missingId;
      }

      id = R.id.left_hold_icon;
      ImageView leftHoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftHoldIcon == null) {
        break missingId;
      }

      // Example: if left_hold_spin and right_hold_spin are both absent, the break fires here with
      // id still set to R.id.left_hold_spin. The message then names left_hold_spin, and
      // right_hold_spin is never searched for.
      id = R.id.left_hold_spin;
      Spinner leftHoldSpin = ViewBindings.findChildViewById(rootView, id);
      if (leftHoldSpin == null) {
        break missingId;
      }

      id = R.id.left_hold_title;
      RelativeLayout leftHoldTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftHoldTitle == null) {
        break missingId;
      }

      id = R.id.left_hold_txt;
      TextView leftHoldTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftHoldTxt == null) {
        break missingId;
      }

      // The tap_1x, tap_2x and tap_3x rows are each checked spinner first, then title, since _spin
      // sorts before _title.
      id = R.id.left_tap_1x_spin;
      Spinner leftTap1xSpin = ViewBindings.findChildViewById(rootView, id);
      if (leftTap1xSpin == null) {
        break missingId;
      }

      id = R.id.left_tap_1x_title;
      RelativeLayout leftTap1xTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTap1xTitle == null) {
        break missingId;
      }

      id = R.id.left_tap_2x_spin;
      Spinner leftTap2xSpin = ViewBindings.findChildViewById(rootView, id);
      if (leftTap2xSpin == null) {
        break missingId;
      }

      id = R.id.left_tap_2x_title;
      RelativeLayout leftTap2xTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTap2xTitle == null) {
        break missingId;
      }

      id = R.id.left_tap_3x_spin;
      Spinner leftTap3xSpin = ViewBindings.findChildViewById(rootView, id);
      if (leftTap3xSpin == null) {
        break missingId;
      }

      id = R.id.left_tap_3x_title;
      RelativeLayout leftTap3xTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTap3xTitle == null) {
        break missingId;
      }

      // left_title is looked up after all the left spinner rows because left_tap sorts before
      // left_title.
      id = R.id.left_title;
      TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.left_touch_icon;
      ImageView leftTouchIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftTouchIcon == null) {
        break missingId;
      }

      id = R.id.left_touch_txt;
      TextView leftTouchTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftTouchTxt == null) {
        break missingId;
      }

      // Once reset_button is found, activate_btn, deactivate_view and all 21 left ids are
      // confirmed present.
      id = R.id.reset_button;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // The right lookups mirror the left ones but skip the four touch text ids, which the right
      // group does not declare.
      id = R.id.right_1x_block;
      RelativeLayout right1xBlock = ViewBindings.findChildViewById(rootView, id);
      if (right1xBlock == null) {
        break missingId;
      }

      id = R.id.right_2x_block;
      RelativeLayout right2xBlock = ViewBindings.findChildViewById(rootView, id);
      if (right2xBlock == null) {
        break missingId;
      }

      id = R.id.right_2x_touch_icon;
      ImageView right2xTouchIcon = ViewBindings.findChildViewById(rootView, id);
      if (right2xTouchIcon == null) {
        break missingId;
      }

      id = R.id.right_3x_block;
      RelativeLayout right3xBlock = ViewBindings.findChildViewById(rootView, id);
      if (right3xBlock == null) {
        break missingId;
      }

      id = R.id.right_3x_touch_icon;
      ImageView right3xTouchIcon = ViewBindings.findChildViewById(rootView, id);
      if (right3xTouchIcon == null) {
        break missingId;
      }

      id = R.id.right_hold_block;
      RelativeLayout rightHoldBlock = ViewBindings.findChildViewById(rootView, id);
      if (rightHoldBlock == null) {
        break missingId;
      }

      id = R.id.right_hold_icon;
      ImageView rightHoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightHoldIcon == null) {
        break missingId;
      }

      id = R.id.right_hold_spin;
      Spinner rightHoldSpin = ViewBindings.findChildViewById(rootView, id);
      if (rightHoldSpin == null) {
        break missingId;
      }

      id = R.id.right_hold_title;
      RelativeLayout rightHoldTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightHoldTitle == null) {
        break missingId;
      }

      id = R.id.right_tap_1x_spin;
      Spinner rightTap1xSpin = ViewBindings.findChildViewById(rootView, id);
      if (rightTap1xSpin == null) {
        break missingId;
      }

      id = R.id.right_tap_1x_title;
      RelativeLayout rightTap1xTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTap1xTitle == null) {
        break missingId;
      }

      id = R.id.right_tap_2x_spin;
      Spinner rightTap2xSpin = ViewBindings.findChildViewById(rootView, id);
      if (rightTap2xSpin == null) {
        break missingId;
      }

      id = R.id.right_tap_2x_title;
      RelativeLayout rightTap2xTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTap2xTitle == null) {
        break missingId;
      }

      id = R.id.right_tap_3x_spin;
      Spinner rightTap3xSpin = ViewBindings.findChildViewById(rootView, id);
      if (rightTap3xSpin == null) {
        break missingId;
      }

      id = R.id.right_tap_3x_title;
      RelativeLayout rightTap3xTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTap3xTitle == null) {
        break missingId;
      }

      id = R.id.right_title;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = R.id.right_touch_icon;
      ImageView rightTouchIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightTouchIcon == null) {
        break missingId;
      }

      // set_button is the last lookup, so passing this check means all 42 views were found.
      id = R.id.set_button;
      Button setButton = ViewBindings.findChildViewById(rootView, id);
      if (setButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, for example when
      // bind is handed the root of a different layout that happens to contain all 42 ids.
      return new ControlDetailBinding((RelativeLayout) rootView, activateBtn, deactivateView,
          left1xBlock, left2xBlock, left2xTouchIcon, left2xTouchTxt, left3xBlock, left3xTouchIcon,
          left3xTouchTxt, leftHoldBlock, leftHoldIcon, leftHoldSpin, leftHoldTitle, leftHoldTxt,
          leftTap1xSpin, leftTap1xTitle, leftTap2xSpin, leftTap2xTitle, leftTap3xSpin,
          leftTap3xTitle, leftTitle, leftTouchIcon, leftTouchTxt, resetButton, right1xBlock,
          right2xBlock, right2xTouchIcon, right3xBlock, right3xTouchIcon, rightHoldBlock,
          rightHoldIcon, rightHoldSpin, rightHoldTitle, rightTap1xSpin, rightTap1xTitle,
          rightTap2xSpin, rightTap2xTitle, rightTap3xSpin, rightTap3xTitle, rightTitle,
          rightTouchIcon, setButton);
    }
    // getResourceName turns the recorded int back into a package:type/entry string, such as one
    // ending in id/left_hold_spin in the example above. An id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path. Callers get either a complete binding or this exception,
    // never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
