/*
 * Binds the round PIN code layout, whose root LinearLayoutCompat is also exposed as
 * roundContainer, so callers reach the same view through either getRoot or that field. inflate
 * loads view_round_pin_code and hands the result to bind, which checks for null and casts the
 * root.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lordanor.callrecorder.R;

public final class ViewRoundPinCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView; bind assigns both from the one root.
   */
  @NonNull
  public final LinearLayoutCompat roundContainer;

  private ViewRoundPinCodeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat roundContainer) {
    this.rootView = rootView;
    this.roundContainer = roundContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoundPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoundPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_round_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoundPinCodeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: the root itself serves as the container, and a root of another type
    // makes this cast throw ClassCastException.
    LinearLayoutCompat roundContainer = (LinearLayoutCompat) rootView;

    return new ViewRoundPinCodeBinding((LinearLayoutCompat) rootView, roundContainer);
  }
}
