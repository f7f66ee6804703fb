/*
 * Gives typed access to the fragment_favorites layout: a FrameLayout root and its rvRecordingsLog
 * RecyclerView. Inflating and binding an existing view both go through bind. bind resolves the
 * list by ID and throws with the resource name when it is absent, so every field of a returned
 * binding is non-null.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordanor.callrecorder.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvRecordingsLog;

  private FragmentFavoritesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvRecordingsLog) {
    this.rootView = rootView;
    this.rvRecordingsLog = rvRecordingsLog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attach false, the inflated root gets parent's layout params and is
    // itself returned. Attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error at the end.
    int id;
    missingId: {
      id = R.id.rvRecordingsLog;
      RecyclerView rvRecordingsLog = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordingsLog == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentFavoritesBinding((FrameLayout) rootView, rvRecordingsLog);
    }
    // id still holds the ID whose lookup failed, so the message shows its full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
