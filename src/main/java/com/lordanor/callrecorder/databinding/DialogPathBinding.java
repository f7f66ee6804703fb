/*
 * Gives typed access to the views of the dialog_path layout, whose root is a LinearLayoutCompat
 * and not a CardView. That root holds five text views and two plain views. Callers get an instance
 * from inflate, which creates the tree and calls bind, or from bind directly with a tree they
 * already have. bind looks up all seven ids in turn and throws on the first one that is missing,
 * so every field of a returned binding is non-null.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordanor.callrecorder.R;

public final class DialogPathBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Held as an AppCompatTextView despite its name, so the view under this id must be a text view
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView tvChangePath;

  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final AppCompatTextView tvPath;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as View, so any kind of view with this id satisfies bind; only its presence is checked.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View viewVideoCall;

  private DialogPathBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView tvChangePath,
      @NonNull AppCompatTextView tvCopy, @NonNull AppCompatTextView tvPath,
      @NonNull AppCompatTextView tvTitle, @NonNull View view2, @NonNull View viewVideoCall) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvChangePath = tvChangePath;
    this.tvCopy = tvCopy;
    this.tvPath = tvPath;
    this.tvTitle = tvTitle;
    this.view2 = view2;
    this.viewVideoCall = viewVideoCall;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below and not by the inflater, so bind always gets the layout's
    // own root even when it is added to a parent.
    View root = inflater.inflate(R.layout.dialog_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPathBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The seven lookups run in field order, and the first miss ends the block; if both tvPath and
    // view2 are absent, id is R.id.tvPath when the message is built.
    missingId: {
      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tvChangePath;
      AppCompatTextView tvChangePath = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePath == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      AppCompatTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvPath;
      AppCompatTextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewVideoCall;
      // Like view2, this is looked up as a plain View, so its actual widget type does not matter
      // to bind.
      View viewVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoCall == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so bind must be given this layout's root; a
      // CardView from another dialog would throw ClassCastException.
      return new DialogPathBinding((LinearLayoutCompat) rootView, btnCancel, tvChangePath, tvCopy,
          tvPath, tvTitle, view2, viewVideoCall);
    }
    // getResourceName turns the numeric id into a full name such as
    // com.lordanor.callrecorder:id/tvCopy for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
