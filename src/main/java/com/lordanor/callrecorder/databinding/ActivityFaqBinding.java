/*
 * Gives typed access to the FAQ screen's search field, buttons, progress bar and list. inflate
 * builds the view tree from activity_faq and passes its root to bind, which looks up each required
 * child by id. bind constructs the binding only once every child is found; otherwise the first
 * missing id ends the lookups with a NullPointerException naming that resource.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lordanor.callrecorder.R;

/**
 * View binding class for activity_faq
 */
public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final FloatingActionButton fabContactUs;

  @NonNull
  public final AppCompatImageButton ivBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvFAQ;

  private ActivityFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull FloatingActionButton fabContactUs,
      @NonNull AppCompatImageButton ivBack, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvFAQ) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.fabContactUs = fabContactUs;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.rvFAQ = rvFAQ;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout root rather than the
    // parent. A non-null parent still supplies the root's layout params, and attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure path: success returns from inside it, and any null
    // lookup breaks out to the throw with id still holding the id that failed.
    missingId: {
      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fabContactUs;
      FloatingActionButton fabContactUs = ViewBindings.findChildViewById(rootView, id);
      if (fabContactUs == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvFAQ;
      RecyclerView rvFAQ = ViewBindings.findChildViewById(rootView, id);
      if (rvFAQ == null) {
        break missingId;
      }

      return new ActivityFaqBinding((ConstraintLayout) rootView, etSearch, fabContactUs, ivBack,
          progressBar, rvFAQ);
    }
    // getResourceName turns the numeric id into its package:id/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
