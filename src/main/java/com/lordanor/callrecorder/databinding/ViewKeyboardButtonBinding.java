/*
 * Binds the keyboard button layout, whose root is a RippleView holding an image view and a text
 * view, to typed fields. inflate loads the layout and passes it to bind, or bind takes an existing
 * view directly. bind finds the two children by ID and throws, naming the first one that is
 * absent.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andexert.library.RippleView;
import com.github.omadahealth.typefaceview.TypefaceTextView;
import com.lordanor.callrecorder.R;

public final class ViewKeyboardButtonBinding implements ViewBinding {
  @NonNull
  private final RippleView rootView;

  @NonNull
  public final AppCompatImageView keyboardButtonImageview;

  @NonNull
  public final TypefaceTextView keyboardButtonTextview;

  /**
   * Refers to the same object as the private root, since bind fills both from one cast of
   * rootView.
   */
  @NonNull
  public final RippleView pinCodeKeyboardButtonRipple;

  private ViewKeyboardButtonBinding(@NonNull RippleView rootView,
      @NonNull AppCompatImageView keyboardButtonImageview,
      @NonNull TypefaceTextView keyboardButtonTextview,
      @NonNull RippleView pinCodeKeyboardButtonRipple) {
    this.rootView = rootView;
    this.keyboardButtonImageview = keyboardButtonImageview;
    this.keyboardButtonTextview = keyboardButtonTextview;
    this.pinCodeKeyboardButtonRipple = pinCodeKeyboardButtonRipple;
  }

  @Override
  @NonNull
  public RippleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeyboardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeyboardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; when attachToParent is true the
    // view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_keyboard_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKeyboardButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.keyboard_button_imageview;
      AppCompatImageView keyboardButtonImageview = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButtonImageview == null) {
        break missingId;
      }

      id = R.id.keyboard_button_textview;
      TypefaceTextView keyboardButtonTextview = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButtonTextview == null) {
        break missingId;
      }

      // The ripple needs no lookup because it is the root itself; a root of any other type fails
      // this cast with ClassCastException.
      RippleView pinCodeKeyboardButtonRipple = (RippleView) rootView;

      return new ViewKeyboardButtonBinding((RippleView) rootView, keyboardButtonImageview,
          keyboardButtonTextview, pinCodeKeyboardButtonRipple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
