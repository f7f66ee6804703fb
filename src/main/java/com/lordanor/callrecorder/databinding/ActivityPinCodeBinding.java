/*
 * Connects the PIN code screen layout, rooted in a ScrollView, to typed references that include
 * the custom KeyboardView and PinCodeRoundView. inflate builds the view tree and passes it to
 * bind. bind looks up eight child views by id in a fixed order, then either returns one holder
 * with all of them or throws on the first one that is absent. A caller that already has the
 * inflated view can call bind directly and gets the same checks.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordanor.callrecorder.R;
import com.lordanor.callrecorder.pin.views.KeyboardView;
import com.lordanor.callrecorder.pin.views.PinCodeRoundView;

/**
 * Field types follow the layout: if an id names a view of another class, the typed assignment in
 * bind fails with ClassCastException rather than the missing-view error.
 */
public final class ActivityPinCodeBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot as the layout's outer ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView pinCodeFingerprintImageview;

  @NonNull
  public final AppCompatTextView pinCodeFingerprintTextview;

  @NonNull
  public final AppCompatTextView pinCodeForgotTextview;

  @NonNull
  public final LinearLayout pinCodeGrayBar;

  @NonNull
  public final KeyboardView pinCodeKeyboardView;

  @NonNull
  public final AppCompatImageView pinCodeLogoImageview;

  @NonNull
  public final PinCodeRoundView pinCodeRoundView;

  @NonNull
  public final AppCompatTextView pinCodeStepTextview;

  /**
   * Private, so only bind creates instances, and only after it has found every view.
   */
  private ActivityPinCodeBinding(@NonNull ScrollView rootView,
      @NonNull ImageView pinCodeFingerprintImageview,
      @NonNull AppCompatTextView pinCodeFingerprintTextview,
      @NonNull AppCompatTextView pinCodeForgotTextview, @NonNull LinearLayout pinCodeGrayBar,
      @NonNull KeyboardView pinCodeKeyboardView, @NonNull AppCompatImageView pinCodeLogoImageview,
      @NonNull PinCodeRoundView pinCodeRoundView, @NonNull AppCompatTextView pinCodeStepTextview) {
    this.rootView = rootView;
    this.pinCodeFingerprintImageview = pinCodeFingerprintImageview;
    this.pinCodeFingerprintTextview = pinCodeFingerprintTextview;
    this.pinCodeForgotTextview = pinCodeForgotTextview;
    this.pinCodeGrayBar = pinCodeGrayBar;
    this.pinCodeKeyboardView = pinCodeKeyboardView;
    this.pinCodeLogoImageview = pinCodeLogoImageview;
    this.pinCodeRoundView = pinCodeRoundView;
    this.pinCodeStepTextview = pinCodeStepTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach, so it returns the layout root itself; parent must be
   * non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView, or the cast at the end throws ClassCastException once all eight
   * lookups have passed.
   */
  @NonNull
  public static ActivityPinCodeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error below.
    int id;
    // For a layout that has every view except pin_code_round_view, the first six lookups succeed,
    // the seventh leaves the block with id set to R.id.pin_code_round_view, and
    // pin_code_step_textview is never looked up.
    missingId: {
      id = R.id.pin_code_fingerprint_imageview;
      ImageView pinCodeFingerprintImageview = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeFingerprintImageview == null) {
        break missingId;
      }

      id = R.id.pin_code_fingerprint_textview;
      AppCompatTextView pinCodeFingerprintTextview = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeFingerprintTextview == null) {
        break missingId;
      }

      id = R.id.pin_code_forgot_textview;
      AppCompatTextView pinCodeForgotTextview = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeForgotTextview == null) {
        break missingId;
      }

      id = R.id.pin_code_gray_bar;
      LinearLayout pinCodeGrayBar = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeGrayBar == null) {
        break missingId;
      }

      id = R.id.pin_code_keyboard_view;
      KeyboardView pinCodeKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeKeyboardView == null) {
        break missingId;
      }

      id = R.id.pin_code_logo_imageview;
      AppCompatImageView pinCodeLogoImageview = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeLogoImageview == null) {
        break missingId;
      }

      id = R.id.pin_code_round_view;
      PinCodeRoundView pinCodeRoundView = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeRoundView == null) {
        break missingId;
      }

      id = R.id.pin_code_step_textview;
      AppCompatTextView pinCodeStepTextview = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeStepTextview == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new ActivityPinCodeBinding((ScrollView) rootView, pinCodeFingerprintImageview,
          pinCodeFingerprintTextview, pinCodeForgotTextview, pinCodeGrayBar, pinCodeKeyboardView,
          pinCodeLogoImageview, pinCodeRoundView, pinCodeStepTextview);
    }
    // The numeric id is resolved to its resource name so the exception text says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
