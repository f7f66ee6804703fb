/*
 * Binds the optimization screen's layout, rooted in a ConstraintLayout, to four typed child views
 * held in public final fields. Either inflate overload inflates R.layout.activity_optimization and
 * calls bind. bind looks up btnGrant, btnIgnore, toolbar and tvDetailsTitle in that order and
 * stops with a NullPointerException naming the first ID it cannot find. The private constructor is
 * reached only from bind, so every instance has all four fields set.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordanor.callrecorder.R;

public final class ActivityOptimizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGrant;

  @NonNull
  public final AppCompatButton btnIgnore;

  /**
   * An androidx.appcompat Toolbar, so a framework android.widget.Toolbar under this ID makes bind
   * fail with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDetailsTitle;

  private ActivityOptimizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGrant, @NonNull AppCompatButton btnIgnore,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvDetailsTitle) {
    this.rootView = rootView;
    this.btnGrant = btnGrant;
    this.btnIgnore = btnIgnore;
    this.toolbar = toolbar;
    this.tvDetailsTitle = tvDetailsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOptimizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root that bind
    // casts to ConstraintLayout, not the parent.
    View root = inflater.inflate(R.layout.activity_optimization, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptimizationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnGrant;
      AppCompatButton btnGrant = ViewBindings.findChildViewById(rootView, id);
      if (btnGrant == null) {
        break missingId;
      }

      id = R.id.btnIgnore;
      AppCompatButton btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDetailsTitle;
      AppCompatTextView tvDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, and only after
      // all four lookups have succeeded.
      return new ActivityOptimizationBinding((ConstraintLayout) rootView, btnGrant, btnIgnore,
          toolbar, tvDetailsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
