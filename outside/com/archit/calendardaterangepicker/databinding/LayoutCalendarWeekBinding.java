/*
 * Wraps one week row of the calendar, a LinearLayout with no children bound by id.
 * LayoutCalendarMonthBinding builds six of these from the row views it finds.
 */
package com.archit.calendardaterangepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.archit.calendardaterangepicker.R;

public final class LayoutCalendarWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutCalendarWeekBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_calendar_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarWeekBinding bind(@NonNull View rootView) {
    // This null check is the only validation, since there are no child ids to resolve.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs a LinearLayout root, and LayoutCalendarMonthBinding depends on it when it
    // wraps each row view.
    return new LayoutCalendarWeekBinding((LinearLayout) rootView);
  }
}
