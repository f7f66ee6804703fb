/*
 * Holds the views of the dialog_rating layout: a CardView root, the btnNotNow and btnSubmit
 * buttons, a RatingBar and a SmileyRatingView from the smileyrating library. inflate builds the
 * tree and passes it to bind, which checks the four children in a fixed order and constructs the
 * object through the private constructor only when all were found.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.aldalin.smileyrating.SmileyRatingView;
import com.lordanor.callrecorder.R;

/**
 * View binding class for dialog_rating
 */
public final class DialogRatingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnNotNow;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final SmileyRatingView smileyView;

  private DialogRatingBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnNotNow,
      @NonNull AppCompatButton btnSubmit, @NonNull RatingBar ratingBar,
      @NonNull SmileyRatingView smileyView) {
    this.rootView = rootView;
    this.btnNotNow = btnNotNow;
    this.btnSubmit = btnSubmit;
    this.ratingBar = ratingBar;
    this.smileyView = smileyView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the root itself comes back for bind; attaching,
    // when asked, is done afterwards with addView.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding that view's ID,
    // so with several views missing only the first in the order btnNotNow, btnSubmit, ratingBar,
    // smiley_view is reported.
    missingId: {
      id = R.id.btnNotNow;
      AppCompatButton btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.smiley_view;
      SmileyRatingView smileyView = ViewBindings.findChildViewById(rootView, id);
      if (smileyView == null) {
        break missingId;
      }

      // The root is cast to CardView, so bind fits only a layout whose top view is one.
      return new DialogRatingBinding((CardView) rootView, btnNotNow, btnSubmit, ratingBar,
          smileyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
