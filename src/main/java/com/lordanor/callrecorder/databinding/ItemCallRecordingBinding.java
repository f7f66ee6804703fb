/*
 * Gives typed access to item_call_recording, a row whose root is a SwipeLayout. The root holds a
 * ConstraintLayout container, a set of action icons, play, favourite and user-image icons, three
 * text views and a spacer View. bind looks up thirteen children by ID in a fixed order and takes
 * the root itself as swipe. It builds the binding only when every lookup succeeds, otherwise
 * throwing with the name of the first missing ID. getRoot() and swipe both return the root.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.lordanor.callrecorder.R;

public final class ItemCallRecordingBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout consContainer;

  @NonNull
  public final ImageView ivCut;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFav;

  /**
   * Declared as AppCompatImageView, unlike the plain ImageView action icons, so a plain ImageView
   * under this ID fails the cast in bind.
   */
  @NonNull
  public final AppCompatImageView ivIsFav;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final AppCompatImageView ivUserImage;

  /**
   * The same object as rootView, since bind passes the root in for both.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Any view type satisfies this lookup, since the field is a plain View.
   */
  @NonNull
  public final View viewSpaceFeatures;

  private ItemCallRecordingBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout consContainer, @NonNull ImageView ivCut,
      @NonNull ImageView ivDelete, @NonNull ImageView ivEdit, @NonNull ImageView ivFav,
      @NonNull AppCompatImageView ivIsFav, @NonNull AppCompatImageView ivPlay,
      @NonNull ImageView ivShare, @NonNull AppCompatImageView ivUserImage,
      @NonNull SwipeLayout swipe, @NonNull AppCompatTextView tvNumber,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvUserName,
      @NonNull View viewSpaceFeatures) {
    this.rootView = rootView;
    this.consContainer = consContainer;
    this.ivCut = ivCut;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivFav = ivFav;
    this.ivIsFav = ivIsFav;
    this.ivPlay = ivPlay;
    this.ivShare = ivShare;
    this.ivUserImage = ivUserImage;
    this.swipe = swipe;
    this.tvNumber = tvNumber;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.viewSpaceFeatures = viewSpaceFeatures;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only supplies layout params and the SwipeLayout root is returned.
    // addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_call_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallRecordingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error at the end.
    int id;
    // Each lookup sets id first, so a break leaves id holding the failed one. If ivCut is found
    // but ivDelete is not, the message names ivDelete, and no later view is searched.
    missingId: {
      // consContainer is found by ID under the root, unlike swipe, which is the root itself.
      id = R.id.consContainer;
      // The generic return is cast on assignment, so a view of the wrong class under an ID throws
      // ClassCastException rather than the missing-ID error.
      ConstraintLayout consContainer = ViewBindings.findChildViewById(rootView, id);
      if (consContainer == null) {
        break missingId;
      }

      id = R.id.ivCut;
      ImageView ivCut = ViewBindings.findChildViewById(rootView, id);
      if (ivCut == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivFav;
      ImageView ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.ivIsFav;
      AppCompatImageView ivIsFav = ViewBindings.findChildViewById(rootView, id);
      if (ivIsFav == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      AppCompatImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      // The root needs no lookup and cannot take the missing-ID path. The cast runs only after the
      // nine lookups above succeed, and throws ClassCastException if the root is not a
      // SwipeLayout.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.tvNumber;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewSpaceFeatures;
      View viewSpaceFeatures = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceFeatures == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is cast again here and passed
      // both as rootView and as swipe.
      return new ItemCallRecordingBinding((SwipeLayout) rootView, consContainer, ivCut, ivDelete,
          ivEdit, ivFav, ivIsFav, ivPlay, ivShare, ivUserImage, swipe, tvNumber, tvTime, tvUserName,
          viewSpaceFeatures);
    }
    // id holds the first ID that failed, and getResourceName turns it into package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
