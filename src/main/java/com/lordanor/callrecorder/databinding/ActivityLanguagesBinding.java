/*
 * Binds the activity_languages layout to typed fields for its extended floating button, list and
 * toolbar. Both inflate overloads end in bind, which requires all three children and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.lordanor.callrecorder.R;

/**
 * View binding class for activity_languages
 */
public final class ActivityLanguagesBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind fills it by casting the passed view, so a root that is not a
   * ConstraintLayout throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fabLanguage;

  @NonNull
  public final RecyclerView rvLanguages;

  @NonNull
  public final Toolbar toolbarLanguage;

  private ActivityLanguagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton fabLanguage, @NonNull RecyclerView rvLanguages,
      @NonNull Toolbar toolbarLanguage) {
    this.rootView = rootView;
    this.fabLanguage = fabLanguage;
    this.rvLanguages = rvLanguages;
    this.toolbarLanguage = toolbarLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_languages, parent, false);
    if (attachToParent) {
      // An attachToParent of true needs a non-null parent, which is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fabLanguage;
      // The lookups search below rootView in the order fab, list, toolbar, so if several are
      // absent the message names the earliest in this order.
      ExtendedFloatingActionButton fabLanguage = ViewBindings.findChildViewById(rootView, id);
      if (fabLanguage == null) {
        break missingId;
      }

      id = R.id.rvLanguages;
      RecyclerView rvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguages == null) {
        break missingId;
      }

      id = R.id.toolbarLanguage;
      Toolbar toolbarLanguage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLanguage == null) {
        break missingId;
      }

      return new ActivityLanguagesBinding((ConstraintLayout) rootView, fabLanguage, rvLanguages,
          toolbarLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
