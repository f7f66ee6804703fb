/*
 * Binds the audioview_min layout to typed fields: the same root and seven children as the full
 * audioview binding, plus a totalTime text bound to the total_time id. inflate loads the layout
 * and passes it to bind. bind checks all eight children in a fixed order and builds the binding
 * only when each is found, so every public field of a returned object is non-null. A missing child
 * raises NullPointerException naming its id.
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

public final class AudioviewMinBinding implements ViewBinding {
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

  /**
   * This field is bound from R$id.total_time. The audioview binding has no such field, so code
   * shared between the two layouts cannot rely on it.
   */
  @NonNull
  public final TextView totalTime;

  private AudioviewMinBinding(@NonNull LinearLayout rootView, @NonNull ImageButton forward,
      @NonNull ProgressBar indeterminate, @NonNull FloatingActionButton play,
      @NonNull SeekBar progress, @NonNull ImageButton rewind, @NonNull TextView time,
      @NonNull TextView title, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.forward = forward;
    this.indeterminate = indeterminate;
    this.play = play;
    this.progress = progress;
    this.rewind = rewind;
    this.time = time;
    this.title = title;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioviewMinBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioviewMinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater does not add the view. addView below does that
    // before bind runs, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R$layout.audioview_min, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioviewMinBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups stop at the first missing view. For example, with every child present except
    // total_time, the final check fails and id ends as R$id.total_time.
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

      id = R$id.total_time;
      TextView totalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new AudioviewMinBinding((LinearLayout) rootView, forward, indeterminate, play, progress,
          rewind, time, title, totalTime);
    }
    // The labelled block falls through to here only through break, so id names the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
