/*
 * Binds the calendar navigation header: left and right arrow images and a year title, all under a
 * RelativeLayout root. bind finds each child by id and stops at the first missing one with a
 * NullPointerException that names it. rlHeaderCalendar is not a separate child; it is the root
 * itself, exposed under a second name.
 */
package com.archit.calendardaterangepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.archit.calendardaterangepicker.R;
import com.archit.calendardaterangepicker.customviews.CustomTextView;

public final class LayoutCalendarNavBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgVNavLeft;

  @NonNull
  public final AppCompatImageView imgVNavRight;

  /**
   * This is the same object that getRoot returns, so changes made through either reference affect
   * one view.
   */
  @NonNull
  public final RelativeLayout rlHeaderCalendar;

  @NonNull
  public final CustomTextView tvYearTitle;

  private LayoutCalendarNavBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgVNavLeft, @NonNull AppCompatImageView imgVNavRight,
      @NonNull RelativeLayout rlHeaderCalendar, @NonNull CustomTextView tvYearTitle) {
    this.rootView = rootView;
    this.imgVNavLeft = imgVNavLeft;
    this.imgVNavRight = imgVNavRight;
    this.rlHeaderCalendar = rlHeaderCalendar;
    this.tvYearTitle = tvYearTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; the root is attached in the next step when requested, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_calendar_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarNavBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first one not found.
    int id;
    missingId: {
      id = R.id.imgVNavLeft;
      AppCompatImageView imgVNavLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgVNavLeft == null) {
        break missingId;
      }

      id = R.id.imgVNavRight;
      AppCompatImageView imgVNavRight = ViewBindings.findChildViewById(rootView, id);
      if (imgVNavRight == null) {
        break missingId;
      }

      // The header is not looked up: the root is taken as rlHeaderCalendar, so it can never be the
      // missing id. A root that is not a RelativeLayout fails here with ClassCastException before
      // tvYearTitle is searched.
      RelativeLayout rlHeaderCalendar = (RelativeLayout) rootView;

      id = R.id.tvYearTitle;
      CustomTextView tvYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rlHeaderCalendar.
      return new LayoutCalendarNavBinding((RelativeLayout) rootView, imgVNavLeft, imgVNavRight,
          rlHeaderCalendar, tvYearTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
