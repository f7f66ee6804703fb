/*
 * Binds the audioview layout to typed fields: a LinearLayout root, forward and rewind image
 * buttons, an indeterminate ProgressBar, a FloatingActionButton for play, a SeekBar named
 * progress, and time and title texts. inflate loads the layout and passes its root to bind. bind
 * looks up all seven children by id in a fixed order and returns a binding only when every one
 * exists; otherwise it throws. Holders of a binding can therefore use each field without null
 * checks.
 */
package com.cynevex.audioview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cynevex.audioview.R$id;
import com.cynevex.audioview.R$layout;

public final class AudioviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton forward;

  @NonNull
  public final ProgressBar indeterminate;

  @NonNull
  public final FloatingActionButton play;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ImageButton rewind;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private AudioviewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton forward,
                           @NonNull ProgressBar indeterminate, @NonNull FloatingActionButton play,
                           @NonNull SeekBar progress, @NonNull ImageButton rewind,
                           @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.forward = forward;
    this.indeterminate = indeterminate;
    this.play = play;
    this.progress = progress;
    this.rewind = rewind;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioviewBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. The view is added by hand next, before bind runs, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R$layout.audioview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks to the error path with id left at that view. For example, if
    // forward, indeterminate and play exist but the SeekBar does not, the message names the
    // resource of R$id.progress.
    missingId: {
      id = R$id.forward;
      ImageButton forward = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R$id.indeterminate;
      ProgressBar indeterminate = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (indeterminate == null) {
        break missingId;
      }

      id = R$id.play;
      // Here play is a FloatingActionButton, unlike the ImageButton play of the notification
      // bindings; a view of another type under this id throws ClassCastException.
      FloatingActionButton play = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R$id.progress;
      SeekBar progress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R$id.rewind;
      ImageButton rewind = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (rewind == null) {
        break missingId;
      }

      id = R$id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R$id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AudioviewBinding((LinearLayout) rootView, forward, indeterminate, play, progress,
          rewind, time, title);
    }
    // This point is reached only through break, so id is always the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
