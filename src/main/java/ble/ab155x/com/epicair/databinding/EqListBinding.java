/*
 * Wraps the views of the eq_list layout in typed fields so callers reach every control without
 * repeated lookups. inflate builds the layout, attaches it to a parent if asked, and passes the
 * root to bind. bind finds each child by id in a fixed order and wraps each view named hz followed
 * by digits in a SeekbarVBinding. The private constructor runs only after every lookup succeeds.
 * If any lookup returns null, bind throws a NullPointerException naming the first missing id, so a
 * half-filled binding never exists.
 */
package ble.ab155x.com.epicair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ble.ab155x.com.epicair.R;

/**
 * @noinspection ALL
 */
public final class EqListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it stays private so callers reach it only
   * through that method.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the child with id hz1000, not the raw view; the other
   * SeekbarVBinding fields follow the same pattern with their own ids.
   */
  @NonNull
  public final SeekbarVBinding hz1000;

  /**
   * Container found under the id hz1000_block; each other Block field maps to the matching id
   * ending in _block.
   */
  @NonNull
  public final RelativeLayout hz1000Block;

  /**
   * Text view found under the id hz1000txt; each other txt field maps to the id with the same
   * name.
   */
  @NonNull
  public final TextView hz1000txt;

  @NonNull
  public final SeekbarVBinding hz16000;

  @NonNull
  public final RelativeLayout hz16000Block;

  @NonNull
  public final TextView hz16000txt;

  @NonNull
  public final SeekbarVBinding hz200;

  @NonNull
  public final SeekbarVBinding hz2000;

  @NonNull
  public final RelativeLayout hz2000Block;

  @NonNull
  public final TextView hz2000txt;

  @NonNull
  public final RelativeLayout hz200Block;

  @NonNull
  public final TextView hz200txt;

  @NonNull
  public final SeekbarVBinding hz280;

  @NonNull
  public final RelativeLayout hz280Block;

  @NonNull
  public final TextView hz280txt;

  @NonNull
  public final SeekbarVBinding hz400;

  @NonNull
  public final SeekbarVBinding hz4000;

  @NonNull
  public final RelativeLayout hz4000Block;

  @NonNull
  public final TextView hz4000txt;

  @NonNull
  public final RelativeLayout hz400Block;

  @NonNull
  public final TextView hz400txt;

  @NonNull
  public final SeekbarVBinding hz550;

  @NonNull
  public final RelativeLayout hz550Block;

  @NonNull
  public final TextView hz550txt;

  @NonNull
  public final SeekbarVBinding hz770;

  @NonNull
  public final RelativeLayout hz770Block;

  @NonNull
  public final TextView hz770txt;

  @NonNull
  public final SeekbarVBinding hz8000;

  @NonNull
  public final RelativeLayout hz8000Block;

  @NonNull
  public final TextView hz8000txt;

  /**
   * Buttons found under reset_button and set_button; like every field here, they are non-null once
   * construction succeeds.
   */
  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button setButton;

  /**
   * Only stores the references, and no null check happens here; bind is the only caller and has
   * already checked each value.
   */
  private EqListBinding(@NonNull RelativeLayout rootView, @NonNull SeekbarVBinding hz1000,
      @NonNull RelativeLayout hz1000Block, @NonNull TextView hz1000txt,
      @NonNull SeekbarVBinding hz16000, @NonNull RelativeLayout hz16000Block,
      @NonNull TextView hz16000txt, @NonNull SeekbarVBinding hz200, @NonNull SeekbarVBinding hz2000,
      @NonNull RelativeLayout hz2000Block, @NonNull TextView hz2000txt,
      @NonNull RelativeLayout hz200Block, @NonNull TextView hz200txt, @NonNull SeekbarVBinding hz280,
      @NonNull RelativeLayout hz280Block, @NonNull TextView hz280txt,
      @NonNull SeekbarVBinding hz400, @NonNull SeekbarVBinding hz4000,
      @NonNull RelativeLayout hz4000Block, @NonNull TextView hz4000txt,
      @NonNull RelativeLayout hz400Block, @NonNull TextView hz400txt, @NonNull SeekbarVBinding hz550,
      @NonNull RelativeLayout hz550Block, @NonNull TextView hz550txt, @NonNull SeekbarVBinding hz770,
      @NonNull RelativeLayout hz770Block, @NonNull TextView hz770txt, @NonNull SeekbarVBinding hz8000,
      @NonNull RelativeLayout hz8000Block, @NonNull TextView hz8000txt, @NonNull Button resetButton,
      @NonNull Button setButton) {
    this.rootView = rootView;
    this.hz1000 = hz1000;
    this.hz1000Block = hz1000Block;
    this.hz1000txt = hz1000txt;
    this.hz16000 = hz16000;
    this.hz16000Block = hz16000Block;
    this.hz16000txt = hz16000txt;
    this.hz200 = hz200;
    this.hz2000 = hz2000;
    this.hz2000Block = hz2000Block;
    this.hz2000txt = hz2000txt;
    this.hz200Block = hz200Block;
    this.hz200txt = hz200txt;
    this.hz280 = hz280;
    this.hz280Block = hz280Block;
    this.hz280txt = hz280txt;
    this.hz400 = hz400;
    this.hz4000 = hz4000;
    this.hz4000Block = hz4000Block;
    this.hz4000txt = hz4000txt;
    this.hz400Block = hz400Block;
    this.hz400txt = hz400txt;
    this.hz550 = hz550;
    this.hz550Block = hz550Block;
    this.hz550txt = hz550txt;
    this.hz770 = hz770;
    this.hz770Block = hz770Block;
    this.hz770txt = hz770txt;
    this.hz8000 = hz8000;
    this.hz8000Block = hz8000Block;
    this.hz8000txt = hz8000txt;
    this.resetButton = resetButton;
    this.setButton = setButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the returned root is attached nowhere until the
   * caller adds it.
   */
  @NonNull
  public static EqListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed to the inflater so it never attaches the view itself. A non-null parent here
    // only supplies layout parameters, and attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.eq_list, parent, false);
    // attachToParent true requires a non-null parent, because the parent is then called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is searched for under rootView, and the result is typed by the variable it is
   * assigned to. The order of the lookups decides which id is reported when several are missing.
   * For example, if both hz200 and reset_button are absent, hz200 is reported because it is
   * checked first.
   */
  @NonNull
  public static EqListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null result leaves this block with break, skipping the constructor and falling through
    // to the error path below, while id still holds the id that failed.
    missingId: {
      id = R.id.hz1000;
      View hz1000 = ViewBindings.findChildViewById(rootView, id);
      if (hz1000 == null) {
        break missingId;
      }
      // The found view becomes the root that SeekbarVBinding.bind works on, so this field holds a
      // binding rather than a View.
      SeekbarVBinding binding_hz1000 = SeekbarVBinding.bind(hz1000);

      id = R.id.hz1000_block;
      RelativeLayout hz1000Block = ViewBindings.findChildViewById(rootView, id);
      if (hz1000Block == null) {
        break missingId;
      }

      id = R.id.hz1000txt;
      TextView hz1000txt = ViewBindings.findChildViewById(rootView, id);
      if (hz1000txt == null) {
        break missingId;
      }

      id = R.id.hz16000;
      View hz16000 = ViewBindings.findChildViewById(rootView, id);
      if (hz16000 == null) {
        break missingId;
      }
      SeekbarVBinding binding_hz16000 = SeekbarVBinding.bind(hz16000);

      id = R.id.hz16000_block;
      RelativeLayout hz16000Block = ViewBindings.findChildViewById(rootView, id);
      if (hz16000Block == null) {
        break missingId;
      }

      id = R.id.hz16000txt;
      TextView hz16000txt = ViewBindings.findChildViewById(rootView, id);
      if (hz16000txt == null) {
        break missingId;
      }

      id = R.id.hz200;
      View hz200 = ViewBindings.findChildViewById(rootView, id);
      if (hz200 == null) {
        break missingId;
      }
      SeekbarVBinding binding_hz200 = SeekbarVBinding.bind(hz200);

      id = R.id.hz2000;
      View hz2000 = ViewBindings.findChildViewById(rootView, id);
      if (hz2000 == null) {
        break missingId;
      }
      SeekbarVBinding binding_hz2000 = SeekbarVBinding.bind(hz2000);

      id = R.id.hz2000_block;
      RelativeLayout hz2000Block = ViewBindings.findChildViewById(rootView, id);
      if (hz2000Block == null) {
        break missingId;
      }

      id = R.id.hz2000txt;
      TextView hz2000txt = ViewBindings.findChildViewById(rootView, id);
      if (hz2000txt == null) {
        break missingId;
      }

      id = R.id.hz200_block;
      RelativeLayout hz200Block = ViewBindings.findChildViewById(rootView, id);
      if (hz200Block == null) {
        break missingId;
      }

      id = R.id.hz200txt;
      TextView hz200txt = ViewBindings.findChildViewById(rootView, id);
      if (hz200txt == null) {
        break missingId;
      }

      id = R.id.hz280;
      View hz280 = ViewBindings.findChildViewById(rootView, id);
      if (hz280 == null) {
        break missingId;
      }
      SeekbarVBinding binding_hz280 = SeekbarVBinding.bind(hz280);

      id = R.id.hz280_block;
      RelativeLayout hz280Block = ViewBindings.findChildViewById(rootView, id);
      if (hz280Block == null) {
        break missingId;
      }

      id = R.id.hz280txt;
      TextView hz280txt = ViewBindings.findChildViewById(rootView, id);
      if (hz280txt == null) {
        break missingId;
      }

      id = R.id.hz400;
      View hz400 = ViewBindings.findChildViewById(rootView, id);
      if (hz400 == null) {
        break missingId;
      }
      SeekbarVBinding binding_hz400 = SeekbarVBinding.bind(hz400);

      id = R.id.hz4000;
      View hz4000 = ViewBindings.findChildViewById(rootView, id);
      if (hz4000 == null) {
        break missingId;
      }
      SeekbarVBinding binding_hz4000 = SeekbarVBinding.bind(hz4000);

      id = R.id.hz4000_block;
      RelativeLayout hz4000Block = ViewBindings.findChildViewById(rootView, id);
      if (hz4000Block == null) {
        break missingId;
      }

      id = R.id.hz4000txt;
      TextView hz4000txt = ViewBindings.findChildViewById(rootView, id);
      if (hz4000txt == null) {
        break missingId;
      }

      id = R.id.hz400_block;
      RelativeLayout hz400Block = ViewBindings.findChildViewById(rootView, id);
      if (hz400Block == null) {
        break missingId;
      }

      id = R.id.hz400txt;
      TextView hz400txt = ViewBindings.findChildViewById(rootView, id);
      if (hz400txt == null) {
        break missingId;
      }

      id = R.id.hz550;
      View hz550 = ViewBindings.findChildViewById(rootView, id);
      if (hz550 == null) {
        break missingId;
      }
      SeekbarVBinding binding_hz550 = SeekbarVBinding.bind(hz550);

      id = R.id.hz550_block;
      RelativeLayout hz550Block = ViewBindings.findChildViewById(rootView, id);
      if (hz550Block == null) {
        break missingId;
      }

      id = R.id.hz550txt;
      TextView hz550txt = ViewBindings.findChildViewById(rootView, id);
      if (hz550txt == null) {
        break missingId;
      }

      id = R.id.hz770;
      View hz770 = ViewBindings.findChildViewById(rootView, id);
      if (hz770 == null) {
        break missingId;
      }
      SeekbarVBinding binding_hz770 = SeekbarVBinding.bind(hz770);

      id = R.id.hz770_block;
      RelativeLayout hz770Block = ViewBindings.findChildViewById(rootView, id);
      if (hz770Block == null) {
        break missingId;
      }

      id = R.id.hz770txt;
      TextView hz770txt = ViewBindings.findChildViewById(rootView, id);
      if (hz770txt == null) {
        break missingId;
      }

      id = R.id.hz8000;
      View hz8000 = ViewBindings.findChildViewById(rootView, id);
      if (hz8000 == null) {
        break missingId;
      }
      SeekbarVBinding binding_hz8000 = SeekbarVBinding.bind(hz8000);

      id = R.id.hz8000_block;
      RelativeLayout hz8000Block = ViewBindings.findChildViewById(rootView, id);
      if (hz8000Block == null) {
        break missingId;
      }

      id = R.id.hz8000txt;
      TextView hz8000txt = ViewBindings.findChildViewById(rootView, id);
      if (hz8000txt == null) {
        break missingId;
      }

      // Both buttons are checked last, so a missing button is reported only when every seekbar,
      // block and text view above was found.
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

      // The root is cast to RelativeLayout, so bind throws ClassCastException if it is given a
      // root of any other view type.
      return new EqListBinding((RelativeLayout) rootView, binding_hz1000, hz1000Block, hz1000txt,
          binding_hz16000, hz16000Block, hz16000txt, binding_hz200, binding_hz2000, hz2000Block,
          hz2000txt, hz200Block, hz200txt, binding_hz280, hz280Block, hz280txt, binding_hz400,
          binding_hz4000, hz4000Block, hz4000txt, hz400Block, hz400txt, binding_hz550, hz550Block,
          hz550txt, binding_hz770, hz770Block, hz770txt, binding_hz8000, hz8000Block, hz8000txt,
          resetButton, setButton);
    }
    // getResourceName turns the numeric id into the package:type/entry form, giving a message such
    // as one ending in id/reset_button rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though nothing was dereferenced, so code
    // catching failures from bind or inflate must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
