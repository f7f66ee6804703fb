/*
 * Gives typed, non-null access to the views of the voice recorder screen layout, checked once when
 * the binding is built. Both inflate overloads end in bind, and a caller can also pass an already
 * inflated root straight to bind. bind looks up each required child by id in a fixed order and
 * builds the binding only when every one is found. Otherwise it throws, naming the first missing
 * id.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lordanor.callrecorder.R;

public final class ActivityVoiceRecorderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final FloatingActionButton fabPlay;

  @NonNull
  public final LinearLayoutCompat lnAnonymous;

  @NonNull
  public final SwitchCompat swAnonymous;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAnonymous;

  @NonNull
  public final AppCompatTextView tvFilePath;

  @NonNull
  public final AppCompatTextView tvPremium3;

  @NonNull
  public final AppCompatTextView tvRecord;

  @NonNull
  public final AppCompatTextView tvRemoveAd;

  @NonNull
  public final View viewAnonymous;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityVoiceRecorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adView, @NonNull Chronometer chronometer,
      @NonNull FloatingActionButton fabPlay, @NonNull LinearLayoutCompat lnAnonymous,
      @NonNull SwitchCompat swAnonymous, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvAnonymous, @NonNull AppCompatTextView tvFilePath,
      @NonNull AppCompatTextView tvPremium3, @NonNull AppCompatTextView tvRecord,
      @NonNull AppCompatTextView tvRemoveAd, @NonNull View viewAnonymous) {
    this.rootView = rootView;
    this.adView = adView;
    this.chronometer = chronometer;
    this.fabPlay = fabPlay;
    this.lnAnonymous = lnAnonymous;
    this.swAnonymous = swAnonymous;
    this.toolbar = toolbar;
    this.tvAnonymous = tvAnonymous;
    this.tvFilePath = tvFilePath;
    this.tvPremium3 = tvPremium3;
    this.tvRecord = tvRecord;
    this.tvRemoveAd = tvRemoveAd;
    this.viewAnonymous = viewAnonymous;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent only supplies the root's layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_voice_recorder, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceRecorderBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id whose view was not found.
    int id;
    // A break skips the constructor and falls through to the error path. Reaching the return means
    // all twelve lookups succeeded.
    missingId: {
      id = R.id.adView;
      // findChildViewById searches the root's descendants. Because lookups run in this order, if
      // both adView and toolbar are missing, the error names adView.
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.fabPlay;
      FloatingActionButton fabPlay = ViewBindings.findChildViewById(rootView, id);
      if (fabPlay == null) {
        break missingId;
      }

      id = R.id.lnAnonymous;
      LinearLayoutCompat lnAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (lnAnonymous == null) {
        break missingId;
      }

      id = R.id.swAnonymous;
      SwitchCompat swAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (swAnonymous == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAnonymous;
      AppCompatTextView tvAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (tvAnonymous == null) {
        break missingId;
      }

      id = R.id.tvFilePath;
      AppCompatTextView tvFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePath == null) {
        break missingId;
      }

      id = R.id.tvPremium3;
      AppCompatTextView tvPremium3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium3 == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      AppCompatTextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvRemoveAd;
      AppCompatTextView tvRemoveAd = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAd == null) {
        break missingId;
      }

      id = R.id.viewAnonymous;
      View viewAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (viewAnonymous == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top view is not a ConstraintLayout fails here
      // with ClassCastException even when every child was found.
      return new ActivityVoiceRecorderBinding((ConstraintLayout) rootView, adView, chronometer,
          fabPlay, lnAnonymous, swAnonymous, toolbar, tvAnonymous, tvFilePath, tvPremium3, tvRecord,
          tvRemoveAd, viewAnonymous);
    }
    // Turns the numeric id into its package:type/entry resource name so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
