/*
 * Binds the item_select_call_app layout, whose ConstraintLayout root also serves as consContainer
 * and holds a checkbox image, an app icon and an app name. bind runs the child lookups in order
 * and reuses the root for the container. It then returns the filled holder or throws a
 * NullPointerException naming the first missing id.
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

public final class ItemSelectCallAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkbox;

  /**
   * Always the same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout consContainer;

  @NonNull
  public final AppCompatImageView ivAppImage;

  @NonNull
  public final AppCompatTextView tvAppName;

  private ItemSelectCallAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkbox, @NonNull ConstraintLayout consContainer,
      @NonNull AppCompatImageView ivAppImage, @NonNull AppCompatTextView tvAppName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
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
  public static ItemSelectCallAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCallAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only consulted for layout params here; the add happens below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_select_call_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCallAppBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Taken from the root with a cast instead of a lookup, so it has no id check. A root that is
      // not a ConstraintLayout throws ClassCastException here, after checkbox was found.
      ConstraintLayout consContainer = (ConstraintLayout) rootView;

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

      // rootView is cast again here, and both casts yield the same reference.
      return new ItemSelectCallAppBinding((ConstraintLayout) rootView, checkbox, consContainer,
          ivAppImage, tvAppName);
    }
    // For example, a layout lacking tvAppName leaves id at R.id.tvAppName, and that name is what
    // the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
