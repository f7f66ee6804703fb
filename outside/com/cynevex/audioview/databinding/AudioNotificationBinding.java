/*
 * Ties the audio_notification layout to typed fields for its root LinearLayout, four image buttons
 * and a title text. Callers either inflate the layout, which then calls bind, or call bind on a
 * view tree they already have. bind resolves every child by id and builds a binding only once all
 * five are found, so every public field of a returned binding is non-null.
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

public final class AudioNotificationBinding implements ViewBinding {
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

  private AudioNotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close,
                                   @NonNull ImageButton forward, @NonNull ImageButton play, @NonNull ImageButton rewind,
                                   @NonNull TextView title) {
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
  public static AudioNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching while parent still supplies layout params.
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R$layout.audio_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioNotificationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Children are looked up in a fixed order, and the first missing one breaks out with id still
    // set to it. For example, if close and forward exist but play does not, the error names the
    // play id.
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

      // The root cast throws ClassCastException if the bound view is not a LinearLayout, as the
      // child casts do for views of another type.
      return new AudioNotificationBinding((LinearLayout) rootView, close, forward, play, rewind,
          title);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
