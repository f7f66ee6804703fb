/*
 * Gives typed access to the editor layout, a RelativeLayout holding waveform and marker views,
 * start and end text fields, playback buttons, labels, a Toolbar and one untyped View. Both
 * inflate overloads pass the inflated tree to bind. bind resolves all thirteen children by ID, one
 * after another, and builds the binding only once every lookup succeeds; otherwise it throws
 * naming the first ID not found. Every field is final and set once in the constructor, so callers
 * can use the views without null checks.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mp3cutter.ringtonemaker.Ringdroid.MarkerView;
import com.mp3cutter.ringtonemaker.Ringdroid.WaveformView;
import com.lordanor.callrecorder.R;

public final class EditorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MarkerView endmarker;

  @NonNull
  public final EditText endtext;

  @NonNull
  public final ImageButton ffwd;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView markEnd;

  @NonNull
  public final TextView markStart;

  @NonNull
  public final ImageButton play;

  @NonNull
  public final ImageButton rew;

  @NonNull
  public final MarkerView startmarker;

  @NonNull
  public final EditText starttext;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Declared only as View, so callers need a cast for any subclass behaviour.
   */
  @NonNull
  public final View viewNotVIP;

  @NonNull
  public final WaveformView waveform;

  private EditorBinding(@NonNull RelativeLayout rootView, @NonNull MarkerView endmarker,
      @NonNull EditText endtext, @NonNull ImageButton ffwd, @NonNull TextView info,
      @NonNull TextView markEnd, @NonNull TextView markStart, @NonNull ImageButton play,
      @NonNull ImageButton rew, @NonNull MarkerView startmarker, @NonNull EditText starttext,
      @NonNull Toolbar toolbar, @NonNull View viewNotVIP, @NonNull WaveformView waveform) {
    this.rootView = rootView;
    this.endmarker = endmarker;
    this.endtext = endtext;
    this.ffwd = ffwd;
    this.info = info;
    this.markEnd = markEnd;
    this.markStart = markStart;
    this.play = play;
    this.rew = rew;
    this.startmarker = startmarker;
    this.starttext = starttext;
    this.toolbar = toolbar;
    this.viewNotVIP = viewNotVIP;
    this.waveform = waveform;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach false applies parent's layout params while keeping the
    // editor root as the result. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error at the end.
    int id;
    // Lookups run in the order written, and id is reassigned before each one. After a break, id
    // names the first view not found: if endmarker is found but endtext is not, the message names
    // endtext, and the views after it are never searched.
    missingId: {
      id = R.id.endmarker;
      // findChildViewById returns the view through a generic type, so a view of another class
      // under this ID throws ClassCastException on assignment, not the missing-ID error.
      MarkerView endmarker = ViewBindings.findChildViewById(rootView, id);
      if (endmarker == null) {
        break missingId;
      }

      id = R.id.endtext;
      EditText endtext = ViewBindings.findChildViewById(rootView, id);
      if (endtext == null) {
        break missingId;
      }

      id = R.id.ffwd;
      ImageButton ffwd = ViewBindings.findChildViewById(rootView, id);
      if (ffwd == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.mark_end;
      TextView markEnd = ViewBindings.findChildViewById(rootView, id);
      if (markEnd == null) {
        break missingId;
      }

      id = R.id.mark_start;
      TextView markStart = ViewBindings.findChildViewById(rootView, id);
      if (markStart == null) {
        break missingId;
      }

      id = R.id.play;
      ImageButton play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.rew;
      ImageButton rew = ViewBindings.findChildViewById(rootView, id);
      if (rew == null) {
        break missingId;
      }

      id = R.id.startmarker;
      MarkerView startmarker = ViewBindings.findChildViewById(rootView, id);
      if (startmarker == null) {
        break missingId;
      }

      id = R.id.starttext;
      EditText starttext = ViewBindings.findChildViewById(rootView, id);
      if (starttext == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewNotVIP;
      // Any view type satisfies this lookup, since the variable is a plain View.
      View viewNotVIP = ViewBindings.findChildViewById(rootView, id);
      if (viewNotVIP == null) {
        break missingId;
      }

      id = R.id.waveform;
      // WaveformView and MarkerView, like the platform widgets, are checked by cast on assignment,
      // so a wrong class under the ID fails with ClassCastException.
      WaveformView waveform = ViewBindings.findChildViewById(rootView, id);
      if (waveform == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new EditorBinding((RelativeLayout) rootView, endmarker, endtext, ffwd, info, markEnd,
          markStart, play, rew, startmarker, starttext, toolbar, viewNotVIP, waveform);
    }
    // The message uses the full resource name of the failing id, in package:type/entry form, which
    // is easier to trace to the layout than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
