/*
 * Wraps the keyboard layout's view tree in an object that holds typed references to its ten digit
 * keys, its clear key, its three row containers and its root LinearLayout. Callers can inflate the
 * layout through either inflate overload, or hand an existing view to bind. Both paths end in
 * bind, which looks up every child by resource ID once, so later code reads the fields instead of
 * searching the tree again. A binding succeeds only when all fourteen child views are found;
 * otherwise bind throws.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordanor.callrecorder.R;
import com.lordanor.callrecorder.pin.views.KeyboardButtonView;

/**
 * Instances are built only by bind, through the private constructor, so each public field refers
 * to a view that was present in the tree when bind ran.
 */
public final class ViewKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KeyboardButtonView pinCodeButton0;

  @NonNull
  public final KeyboardButtonView pinCodeButton1;

  @NonNull
  public final KeyboardButtonView pinCodeButton2;

  @NonNull
  public final KeyboardButtonView pinCodeButton3;

  @NonNull
  public final KeyboardButtonView pinCodeButton4;

  @NonNull
  public final KeyboardButtonView pinCodeButton5;

  @NonNull
  public final KeyboardButtonView pinCodeButton6;

  @NonNull
  public final KeyboardButtonView pinCodeButton7;

  @NonNull
  public final KeyboardButtonView pinCodeButton8;

  @NonNull
  public final KeyboardButtonView pinCodeButton9;

  @NonNull
  public final KeyboardButtonView pinCodeButtonClear;

  /**
   * Row containers go through the same lookup as the keys, so a layout that lacks any row fails
   * bind even when every key is present.
   */
  @NonNull
  public final LinearLayout pinCodeFirstRow;

  @NonNull
  public final LinearLayout pinCodeSecondRow;

  @NonNull
  public final LinearLayout pinCodeThirdRow;

  private ViewKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull KeyboardButtonView pinCodeButton0, @NonNull KeyboardButtonView pinCodeButton1,
      @NonNull KeyboardButtonView pinCodeButton2, @NonNull KeyboardButtonView pinCodeButton3,
      @NonNull KeyboardButtonView pinCodeButton4, @NonNull KeyboardButtonView pinCodeButton5,
      @NonNull KeyboardButtonView pinCodeButton6, @NonNull KeyboardButtonView pinCodeButton7,
      @NonNull KeyboardButtonView pinCodeButton8, @NonNull KeyboardButtonView pinCodeButton9,
      @NonNull KeyboardButtonView pinCodeButtonClear,
      @NonNull LinearLayout pinCodeFirstRow, @NonNull LinearLayout pinCodeSecondRow,
      @NonNull LinearLayout pinCodeThirdRow) {
    this.rootView = rootView;
    this.pinCodeButton0 = pinCodeButton0;
    this.pinCodeButton1 = pinCodeButton1;
    this.pinCodeButton2 = pinCodeButton2;
    this.pinCodeButton3 = pinCodeButton3;
    this.pinCodeButton4 = pinCodeButton4;
    this.pinCodeButton5 = pinCodeButton5;
    this.pinCodeButton6 = pinCodeButton6;
    this.pinCodeButton7 = pinCodeButton7;
    this.pinCodeButton8 = pinCodeButton8;
    this.pinCodeButton9 = pinCodeButton9;
    this.pinCodeButtonClear = pinCodeButtonClear;
    this.pinCodeFirstRow = pinCodeFirstRow;
    this.pinCodeSecondRow = pinCodeSecondRow;
    this.pinCodeThirdRow = pinCodeThirdRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params here
    // and the add is done afterwards by addView; attachToParent true expects a non-null parent.
    View root = inflater.inflate(R.layout.view_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to the parent before bind runs, so a layout missing a required ID still
    // throws here after the view is already in the parent.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order inside the labelled block. The first lookup that
   * returns null breaks out with id still holding the ID that failed, so the exception after the
   * block names that view. For example, if pin_code_button_3 is absent, buttons 0 to 2 are found,
   * id is set to the button-3 ID, the lookup yields null, and the message ends with that ID's
   * resource name.
   */
  @NonNull
  public static ViewKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path without nesting fourteen
    // ifs.
    missingId: {
      id = R.id.pin_code_button_0;
      KeyboardButtonView pinCodeButton0 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton0 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_1;
      KeyboardButtonView pinCodeButton1 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton1 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_2;
      KeyboardButtonView pinCodeButton2 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton2 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_3;
      KeyboardButtonView pinCodeButton3 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton3 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_4;
      KeyboardButtonView pinCodeButton4 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton4 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_5;
      KeyboardButtonView pinCodeButton5 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton5 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_6;
      KeyboardButtonView pinCodeButton6 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton6 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_7;
      KeyboardButtonView pinCodeButton7 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton7 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_8;
      KeyboardButtonView pinCodeButton8 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton8 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_9;
      KeyboardButtonView pinCodeButton9 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton9 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_clear;
      KeyboardButtonView pinCodeButtonClear = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButtonClear == null) {
        break missingId;
      }

      id = R.id.pin_code_first_row;
      LinearLayout pinCodeFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeFirstRow == null) {
        break missingId;
      }

      id = R.id.pin_code_second_row;
      LinearLayout pinCodeSecondRow = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeSecondRow == null) {
        break missingId;
      }

      id = R.id.pin_code_third_row;
      LinearLayout pinCodeThirdRow = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeThirdRow == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ViewKeyboardBinding((LinearLayout) rootView, pinCodeButton0, pinCodeButton1,
          pinCodeButton2, pinCodeButton3, pinCodeButton4, pinCodeButton5, pinCodeButton6,
          pinCodeButton7, pinCodeButton8, pinCodeButton9, pinCodeButtonClear, pinCodeFirstRow,
          pinCodeSecondRow, pinCodeThirdRow);
    }
    // Runs only after a break; getResourceName turns the numeric ID into its package:type/name
    // string so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
