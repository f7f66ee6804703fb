/*
 * Gives typed access to the fragment_all layout, whose ConstraintLayout root holds the
 * rvRecordingsLog RecyclerView. Both inflate overloads end in bind, so the same lookup runs
 * whether the view was just inflated or was created elsewhere. bind finds the list by ID and
 * throws if it is absent, so a returned binding always holds a non-null list.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordanor.callrecorder.R;

public final class FragmentAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRecordingsLog;

  private FragmentAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRecordingsLog) {
    this.rootView = rootView;
    this.rvRecordingsLog = rvRecordingsLog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take parent's layout params while
    // still returning the inflated root rather than parent. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error at the end.
    int id;
    missingId: {
      id = R.id.rvRecordingsLog;
      RecyclerView rvRecordingsLog = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordingsLog == null) {
        break missingId;
      }

      // Reached only once the list is found; the cast throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      return new FragmentAllBinding((ConstraintLayout) rootView, rvRecordingsLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
