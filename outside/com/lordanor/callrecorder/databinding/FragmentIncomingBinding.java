/*
 * Gives typed access to the fragment_incoming layout: a FrameLayout root wrapping one
 * RecyclerView. Both inflate overloads delegate to bind, so the same check runs whether the view
 * was just inflated or was created elsewhere. bind looks the list up by ID and throws if it is
 * absent, so a returned binding never holds null.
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

public final class FragmentIncomingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvRecordingsLog;

  private FragmentIncomingBinding(@NonNull FrameLayout rootView,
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
  public static FragmentIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent but not attaching gives the root parent's layout params and keeps the root
    // as the return value. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_incoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error at the end.
    int id;
    missingId: {
      id = R.id.rvRecordingsLog;
      RecyclerView rvRecordingsLog = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordingsLog == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentIncomingBinding((FrameLayout) rootView, rvRecordingsLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
