/*
 * Binds a month grid: a LinearLayout root, a days container and six week rows, each row wrapped in
 * its own LayoutCalendarWeekBinding. bind looks up the children in field order. As each week row
 * is found, bind passes it straight to LayoutCalendarWeekBinding.bind, so a row view that is not a
 * LinearLayout fails there with a ClassCastException. The first missing id ends the whole bind
 * with a NullPointerException naming that id. Fields rlDayContainer1 to rlDayContainer6 keep the
 * rows in order.
 */
package com.archit.calendardaterangepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.archit.calendardaterangepicker.R;

public final class LayoutCalendarMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDaysContainer;

  /**
   * Week rows are exposed as bindings, not raw views; call getRoot on each to reach the row's
   * LinearLayout.
   */
  @NonNull
  public final LayoutCalendarWeekBinding rlDayContainer1;

  @NonNull
  public final LayoutCalendarWeekBinding rlDayContainer2;

  @NonNull
  public final LayoutCalendarWeekBinding rlDayContainer3;

  @NonNull
  public final LayoutCalendarWeekBinding rlDayContainer4;

  @NonNull
  public final LayoutCalendarWeekBinding rlDayContainer5;

  @NonNull
  public final LayoutCalendarWeekBinding rlDayContainer6;

  private LayoutCalendarMonthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDaysContainer, @NonNull LayoutCalendarWeekBinding rlDayContainer1,
      @NonNull LayoutCalendarWeekBinding rlDayContainer2,
      @NonNull LayoutCalendarWeekBinding rlDayContainer3,
      @NonNull LayoutCalendarWeekBinding rlDayContainer4,
      @NonNull LayoutCalendarWeekBinding rlDayContainer5,
      @NonNull LayoutCalendarWeekBinding rlDayContainer6) {
    this.rootView = rootView;
    this.llDaysContainer = llDaysContainer;
    this.rlDayContainer1 = rlDayContainer1;
    this.rlDayContainer2 = rlDayContainer2;
    this.rlDayContainer3 = rlDayContainer3;
    this.rlDayContainer4 = rlDayContainer4;
    this.rlDayContainer5 = rlDayContainer5;
    this.rlDayContainer6 = rlDayContainer6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true it must be non-null, because
    // the root is then added to it.
    View root = inflater.inflate(R.layout.layout_calendar_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarMonthBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first one not found.
    int id;
    // id is overwritten before each lookup, so the message after this block names exactly the
    // lookup that failed, and later rows are never searched.
    missingId: {
      id = R.id.llDaysContainer;
      LinearLayout llDaysContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDaysContainer == null) {
        break missingId;
      }

      id = R.id.rlDayContainer1;
      View rlDayContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (rlDayContainer1 == null) {
        break missingId;
      }
      // Each row is wrapped as soon as it is found, before the next row is searched. An exception
      // from LayoutCalendarWeekBinding.bind passes out of this bind unchanged.
      LayoutCalendarWeekBinding binding_rlDayContainer1 = LayoutCalendarWeekBinding.bind(rlDayContainer1);

      id = R.id.rlDayContainer2;
      View rlDayContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (rlDayContainer2 == null) {
        break missingId;
      }
      LayoutCalendarWeekBinding binding_rlDayContainer2 = LayoutCalendarWeekBinding.bind(rlDayContainer2);

      id = R.id.rlDayContainer3;
      View rlDayContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (rlDayContainer3 == null) {
        break missingId;
      }
      LayoutCalendarWeekBinding binding_rlDayContainer3 = LayoutCalendarWeekBinding.bind(rlDayContainer3);

      id = R.id.rlDayContainer4;
      View rlDayContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (rlDayContainer4 == null) {
        break missingId;
      }
      LayoutCalendarWeekBinding binding_rlDayContainer4 = LayoutCalendarWeekBinding.bind(rlDayContainer4);

      id = R.id.rlDayContainer5;
      View rlDayContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (rlDayContainer5 == null) {
        break missingId;
      }
      LayoutCalendarWeekBinding binding_rlDayContainer5 = LayoutCalendarWeekBinding.bind(rlDayContainer5);

      id = R.id.rlDayContainer6;
      View rlDayContainer6 = ViewBindings.findChildViewById(rootView, id);
      if (rlDayContainer6 == null) {
        break missingId;
      }
      LayoutCalendarWeekBinding binding_rlDayContainer6 = LayoutCalendarWeekBinding.bind(rlDayContainer6);

      // For example, if rows 1 to 5 exist but rlDayContainer6 is missing, five week bindings are
      // built and then dropped, and the exception names rlDayContainer6.
      return new LayoutCalendarMonthBinding((LinearLayout) rootView, llDaysContainer,
          binding_rlDayContainer1, binding_rlDayContainer2, binding_rlDayContainer3,
          binding_rlDayContainer4, binding_rlDayContainer5, binding_rlDayContainer6);
    }
    // Resolves whichever id was set last before the break into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
