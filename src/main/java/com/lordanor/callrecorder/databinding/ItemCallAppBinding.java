/*
 * Gives typed access to item_call_app, a ConstraintLayout row with an app image and an app name
 * text. bind takes the root itself as consContainer and looks up only the image and the text by
 * ID, throwing with the name of the first one missing. The returned binding exposes the root
 * twice, through getRoot() and consContainer.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordanor.callrecorder.R;

public final class ItemCallAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consContainer;

  @NonNull
  public final AppCompatImageView ivAppImage;

  @NonNull
  public final AppCompatTextView tvAppName;

  private ItemCallAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consContainer, @NonNull AppCompatImageView ivAppImage,
      @NonNull AppCompatTextView tvAppName) {
    this.rootView = rootView;
    this.consContainer = consContainer;
    this.ivAppImage = ivAppImage;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the row parent's layout params and still returns the
    // row root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_call_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallAppBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error at the end.
    int id;
    missingId: {
      // consContainer is the root itself, so it needs no lookup and can never be missing. A root
      // that is not a ConstraintLayout throws ClassCastException here, before any ID is checked.
      ConstraintLayout consContainer = (ConstraintLayout) rootView;

      // ivAppImage is searched first, so if both children are missing, the error names ivAppImage.
      id = R.id.ivAppImage;
      AppCompatImageView ivAppImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAppImage == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as consContainer, so both fields refer to one
      // object.
      return new ItemCallAppBinding((ConstraintLayout) rootView, consContainer, ivAppImage, tvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
