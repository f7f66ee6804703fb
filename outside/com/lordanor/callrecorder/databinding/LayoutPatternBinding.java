/*
 * Gives typed access to the layout_pattern layout, whose root is itself an AppCompatImageView.
 * inflate builds the view and hands it to bind, which checks it and casts it.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lordanor.callrecorder.R;

public final class LayoutPatternBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  private LayoutPatternBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. Attaching is done separately by
    // addView, so bind still gets the inflated root.
    View root = inflater.inflate(R.layout.layout_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPatternBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with a ClassCastException rather than giving a
    // null result.
    return new LayoutPatternBinding((AppCompatImageView) rootView);
  }
}
