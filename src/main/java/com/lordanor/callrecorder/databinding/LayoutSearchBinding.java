/*
 * Binds the layout_search layout: a ConstraintLayout root holding an edit text, an image view and
 * an image button, all required. inflate creates the tree and may attach it, then bind finds the
 * three children by id in order. It builds a holder whose public final fields callers use
 * directly, and a missing child ends in a NullPointerException naming it.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordanor.callrecorder.R;

public final class LayoutSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editSearch;

  @NonNull
  public final AppCompatImageView ivActive;

  /**
   * Typed as AppCompatImageButton, unlike ivActive, so the view under this id must be of that
   * class for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatImageButton ivFilter;

  private LayoutSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editSearch, @NonNull AppCompatImageView ivActive,
      @NonNull AppCompatImageButton ivFilter) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.ivActive = ivActive;
    this.ivFilter = ivFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params are not set from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the one that was not found.
    int id;
    missingId: {
      // editSearch is checked first, so when several children are absent the message names
      // editSearch.
      id = R.id.editSearch;
      AppCompatEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.ivActive;
      AppCompatImageView ivActive = ViewBindings.findChildViewById(rootView, id);
      if (ivActive == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      AppCompatImageButton ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, which leaves the root cast as the last step
      // that can fail.
      return new LayoutSearchBinding((ConstraintLayout) rootView, editSearch, ivActive, ivFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
