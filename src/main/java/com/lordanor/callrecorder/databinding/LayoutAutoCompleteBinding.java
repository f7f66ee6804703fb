/*
 * Wraps the layout_auto_complete layout, whose root is a single AppCompatTextView with no children
 * to look up. inflate creates it, and bind checks it and casts it.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lordanor.callrecorder.R;

public final class LayoutAutoCompleteBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private LayoutAutoCompleteBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only sets layout params; addView performs the attach.
    View root = inflater.inflate(R.layout.layout_auto_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAutoCompleteBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException named rootView before the cast, since
    // casting null would not fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    return new LayoutAutoCompleteBinding((AppCompatTextView) rootView);
  }
}
