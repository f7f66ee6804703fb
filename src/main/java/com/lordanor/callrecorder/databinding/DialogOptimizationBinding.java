/*
 * Collects the views of the dialog_optimization layout into one object: a CardView root with two
 * buttons, an image view and two text views. inflate reads the layout and passes the tree to bind,
 * and bind can also be called directly on a tree inflated elsewhere. bind checks five ids in a
 * fixed order and builds the binding only if every one resolves, so callers can use any field
 * without a null check.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordanor.callrecorder.R;

public final class DialogOptimizationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Both buttons are required; bind throws if either id is absent from the layout.
   */
  @NonNull
  public final AppCompatButton btnGrant;

  @NonNull
  public final AppCompatButton btnIgnore;

  /**
   * bind requires an AppCompatImageView or a subclass here, because another view type under this
   * id fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivGuide;

  @NonNull
  public final AppCompatTextView tvDetailsTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogOptimizationBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnGrant,
      @NonNull AppCompatButton btnIgnore, @NonNull AppCompatImageView ivGuide,
      @NonNull AppCompatTextView tvDetailsTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnGrant = btnGrant;
    this.btnIgnore = btnIgnore;
    this.ivGuide = ivGuide;
    this.tvDetailsTitle = tvDetailsTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptimizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view joins the parent below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_optimization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptimizationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run btnGrant, btnIgnore, ivGuide, tvDetailsTitle, tvTitle; the first one that
    // returns null ends the block, so if ivGuide and tvTitle are both missing, the error names
    // ivGuide.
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

      id = R.id.ivGuide;
      AppCompatImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tvDetailsTitle;
      AppCompatTextView tvDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be this layout's CardView root, or the cast throws ClassCastException.
      return new DialogOptimizationBinding((CardView) rootView, btnGrant, btnIgnore, ivGuide,
          tvDetailsTitle, tvTitle);
    }
    // id still holds the value set just before the failed lookup, and that value is turned into a
    // readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
