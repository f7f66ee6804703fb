/*
 * Gives typed access to the fragment_outgoing layout: a FrameLayout root and the rvRecordingsLog
 * RecyclerView inside it. inflate builds the view tree and hands it to bind, which finds the list
 * by ID. bind throws with the resource name when the list is missing, so both fields of a returned
 * binding are non-null.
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

public final class FragmentOutgoingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvRecordingsLog;

  private FragmentOutgoingBinding(@NonNull FrameLayout rootView,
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
  public static FragmentOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies parent's layout params and returns the
    // root itself. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_outgoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutgoingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error at the end.
    int id;
    missingId: {
      id = R.id.rvRecordingsLog;
      RecyclerView rvRecordingsLog = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordingsLog == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new FragmentOutgoingBinding((FrameLayout) rootView, rvRecordingsLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
