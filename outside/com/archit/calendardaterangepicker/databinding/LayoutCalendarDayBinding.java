/*
 * Binds a calendar day cell: a CustomTextView for the day number and a strip view, both found
 * beneath whatever root is given. Unlike the other bindings here, inflate adds the layout's views
 * straight into the caller's parent and then binds that parent. The binding's root is therefore
 * the parent itself.
 */
package com.archit.calendardaterangepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.archit.calendardaterangepicker.R;
import com.archit.calendardaterangepicker.customviews.CustomTextView;

public final class LayoutCalendarDayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomTextView dayOfMonthText;

  @NonNull
  public final View viewStrip;

  private LayoutCalendarDayBinding(@NonNull View rootView,
      @NonNull CustomTextView dayOfMonthText, @NonNull View viewStrip) {
    this.rootView = rootView;
    this.dayOfMonthText = dayOfMonthText;
    this.viewStrip = viewStrip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it; a null parent fails at once with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the day views to parent, so parent is the view that bind
    // searches and returns as root.
    inflater.inflate(R.layout.layout_calendar_day, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCalendarDayBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first one not found.
    int id;
    missingId: {
      id = R.id.dayOfMonthText;
      CustomTextView dayOfMonthText = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonthText == null) {
        break missingId;
      }

      id = R.id.viewStrip;
      View viewStrip = ViewBindings.findChildViewById(rootView, id);
      if (viewStrip == null) {
        break missingId;
      }

      // No cast is made: the root stays a plain View, so a parent of any type is accepted.
      return new LayoutCalendarDayBinding(rootView, dayOfMonthText, viewStrip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
