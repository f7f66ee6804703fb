/*
 * Holds typed references to the views of the time-picker dialog layout: a RelativeLayout root, a
 * container, a TimePicker and three header text views. Both inflate overloads end in bind, which
 * looks up each required child by id. bind then either builds the binding or throws, naming the
 * first missing id. Callers reach the widgets through the public final fields and the root through
 * getRoot.
 */
package com.archit.calendardaterangepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.archit.calendardaterangepicker.R;
import com.archit.calendardaterangepicker.customviews.CustomTextView;

public final class DialogTimePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTimePickerContainer;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final CustomTextView tvHeaderCancel;

  @NonNull
  public final CustomTextView tvHeaderDone;

  @NonNull
  public final CustomTextView tvHeaderTitle;

  private DialogTimePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTimePickerContainer, @NonNull TimePicker timePicker,
      @NonNull CustomTextView tvHeaderCancel, @NonNull CustomTextView tvHeaderDone,
      @NonNull CustomTextView tvHeaderTitle) {
    this.rootView = rootView;
    this.rlTimePickerContainer = rlTimePickerContainer;
    this.timePicker = timePicker;
    this.tvHeaderCancel = tvHeaderCancel;
    this.tvHeaderDone = tvHeaderDone;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means parent only supplies layout params, and the
    // returned view is the layout's own root, which bind needs. parent must be non-null when
    // attachToParent is true, since it is then used directly.
    View root = inflater.inflate(R.layout.dialog_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimePickerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first one not found.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's id, so
    // the code after the block reports it. Reaching the return means all five views were found.
    missingId: {
      id = R.id.rlTimePickerContainer;
      RelativeLayout rlTimePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTimePickerContainer == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tvHeaderCancel;
      CustomTextView tvHeaderCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCancel == null) {
        break missingId;
      }

      id = R.id.tvHeaderDone;
      CustomTextView tvHeaderDone = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDone == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      CustomTextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so passing a root of any other type throws
      // ClassCastException.
      return new DialogTimePickerBinding((RelativeLayout) rootView, rlTimePickerContainer,
          timePicker, tvHeaderCancel, tvHeaderDone, tvHeaderTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
