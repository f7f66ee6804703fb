/*
 * Binds the welcome screen layout's ten required views into final typed fields: buttons, an
 * agreement check box and its container, a toolbar, and text views. Inflating through either
 * inflate overload ends in bind. bind resolves the child ids in order under the root and
 * constructs the binding only if none is missing. A missing view ends binding with a
 * NullPointerException carrying the resource name of the first id not found.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordanor.callrecorder.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnPrivacyPolicy;

  @NonNull
  public final AppCompatButton btnProblem;

  @NonNull
  public final AppCompatCheckBox checkAgree;

  @NonNull
  public final LinearLayoutCompat lnAgree;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDetailsTitle;

  @NonNull
  public final AppCompatTextView tvIReadAndAgread;

  @NonNull
  public final AppCompatTextView tvNeedHelp;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, after every view has been found, so no field holds null.
   */
  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnPrivacyPolicy,
      @NonNull AppCompatButton btnProblem, @NonNull AppCompatCheckBox checkAgree,
      @NonNull LinearLayoutCompat lnAgree, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvDetailsTitle, @NonNull AppCompatTextView tvIReadAndAgread,
      @NonNull AppCompatTextView tvNeedHelp, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnProblem = btnProblem;
    this.checkAgree = checkAgree;
    this.lnAgree = lnAgree;
    this.toolbar = toolbar;
    this.tvDetailsTitle = tvDetailsTitle;
    this.tvIReadAndAgread = tvIReadAndAgread;
    this.tvNeedHelp = tvNeedHelp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent then only supplies layout
    // params, and the optional attach happens through addView.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step and is read after the labelled block to report
    // which view was missing.
    int id;
    // Each failed lookup breaks out of this block. For example, if checkAgree is absent, id stays
    // R.id.checkAgree, and the lookups for lnAgree through tvTitle never run.
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      AppCompatButton btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnProblem;
      AppCompatButton btnProblem = ViewBindings.findChildViewById(rootView, id);
      if (btnProblem == null) {
        break missingId;
      }

      id = R.id.checkAgree;
      AppCompatCheckBox checkAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkAgree == null) {
        break missingId;
      }

      id = R.id.lnAgree;
      LinearLayoutCompat lnAgree = ViewBindings.findChildViewById(rootView, id);
      if (lnAgree == null) {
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

      id = R.id.tvIReadAndAgread;
      AppCompatTextView tvIReadAndAgread = ViewBindings.findChildViewById(rootView, id);
      if (tvIReadAndAgread == null) {
        break missingId;
      }

      id = R.id.tvNeedHelp;
      AppCompatTextView tvNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedHelp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException when the layout's top view
      // has another type.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, btnNext, btnPrivacyPolicy,
          btnProblem, checkAgree, lnAgree, toolbar, tvDetailsTitle, tvIReadAndAgread, tvNeedHelp,
          tvTitle);
    }
    // Reached only through a break, so id names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
