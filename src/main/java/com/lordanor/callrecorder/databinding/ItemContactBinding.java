/*
 * Binds the item_contact layout: inflate creates the ConstraintLayout tree, may add it to a
 * parent, and passes it to bind, which finds each required child by id and builds an instance
 * holding them. The lookups run in a fixed order and stop at the first missing view, whose
 * resource name goes into a NullPointerException. The fields are final and are filled once, so
 * callers read them directly after construction.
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

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkContact;

  /**
   * Holds the same object as the private rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout consContainer;

  /**
   * Typed as a plain View, so a view of any class under this id is accepted.
   */
  @NonNull
  public final View guidLine;

  @NonNull
  public final AppCompatImageView ivUserImage;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvUserName;

  private ItemContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkContact, @NonNull ConstraintLayout consContainer,
      @NonNull View guidLine, @NonNull AppCompatImageView ivUserImage,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNumber,
      @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.checkContact = checkContact;
    this.consContainer = consContainer;
    this.guidLine = guidLine;
    this.ivUserImage = ivUserImage;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the one that was not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set.
    // Success returns from inside the block, so the throw below is reached only on a miss.
    missingId: {
      id = R.id.checkContact;
      AppCompatImageView checkContact = ViewBindings.findChildViewById(rootView, id);
      if (checkContact == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is taken as the container, so this line cannot
      // fail on a missing id, only on a wrong root type.
      ConstraintLayout consContainer = (ConstraintLayout) rootView;

      id = R.id.guidLine;
      View guidLine = ViewBindings.findChildViewById(rootView, id);
      if (guidLine == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      AppCompatImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemContactBinding((ConstraintLayout) rootView, checkContact, consContainer,
          guidLine, ivUserImage, tvName, tvNumber, tvUserName);
    }
    // For example, if tvName is absent, id is still R.id.tvName and the message ends with its full
    // resource name as getResourceName gives it, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
