/*
 * Binds the audio_notification_minified layout to the same fields and types as the full
 * notification binding: a LinearLayout root, the close, forward, play and rewind image buttons,
 * and a title text. inflate loads the layout and hands it to bind. bind finds each child by id and
 * builds the binding only when all five exist, so no public field of a returned binding is null.
 */
package com.cynevex.audioview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynevex.audioview.R$id;
import com.cynevex.audioview.R$layout;

public final class AudioNotificationMinifiedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageButton forward;

  @NonNull
  public final ImageButton play;

  @NonNull
  public final ImageButton rewind;

  @NonNull
  public final TextView title;

  private AudioNotificationMinifiedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton close, @NonNull ImageButton forward, @NonNull ImageButton play,
      @NonNull ImageButton rewind, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.forward = forward;
    this.play = play;
    this.rewind = rewind;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioNotificationMinifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioNotificationMinifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout params. addView below does the
    // attaching and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R$layout.audio_notification_minified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioNotificationMinifiedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed lookup jumps past the return to the error path, and id then holds the first
    // absent view. For example, it holds rewind's id when close, forward and play were found.
    missingId: {
      id = R$id.close;
      ImageButton close = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R$id.forward;
      ImageButton forward = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R$id.play;
      ImageButton play = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R$id.rewind;
      ImageButton rewind = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (rewind == null) {
        break missingId;
      }

      id = R$id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root of a type other than LinearLayout, or a child of an unexpected type, fails with
      // ClassCastException rather than with this method's NullPointerException.
      return new AudioNotificationMinifiedBinding((LinearLayout) rootView, close, forward, play,
          rewind, title);
    }
    // The message carries the resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
