/*
 * Holds the views of the dialog_location layout: a CardView root and the btnGrant and btnIgnore
 * buttons. inflate creates the tree and defers to bind, which looks up each button by ID in turn
 * and builds the object only when both exist.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordanor.callrecorder.R;

/**
 * View binding class for dialog_location
 */
public final class DialogLocationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnGrant;

  @NonNull
  public final AppCompatButton btnIgnore;

  private DialogLocationBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnGrant,
      @NonNull AppCompatButton btnIgnore) {
    this.rootView = rootView;
    this.btnGrant = btnGrant;
    this.btnIgnore = btnIgnore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_location, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the root was inflated with attachToRoot false
      // and is added here instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The buttons are checked in order, so if both are missing the error names btnGrant; id is
      // reassigned before each lookup for that reason.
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

      return new DialogLocationBinding((CardView) rootView, btnGrant, btnIgnore);
    }
    // Reached only through break, with id naming the missing view, whose resource name goes into
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
