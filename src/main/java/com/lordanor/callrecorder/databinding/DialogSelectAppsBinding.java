/*
 * Holds the views of the dialog_select_apps layout: a LinearLayoutCompat root and the rvCallApps
 * RecyclerView. The inflate overloads build the tree and call bind, which finds the list by ID and
 * builds the object through the private constructor, or throws a NullPointerException naming the
 * missing ID.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordanor.callrecorder.R;

/**
 * View binding class for dialog_select_apps
 */
public final class DialogSelectAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvCallApps;

  private DialogSelectAppsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvCallApps) {
    this.rootView = rootView;
    this.rvCallApps = rvCallApps;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAppsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, after the break below, the message can name this
      // view.
      id = R.id.rvCallApps;
      RecyclerView rvCallApps = ViewBindings.findChildViewById(rootView, id);
      if (rvCallApps == null) {
        break missingId;
      }

      // The cast requires the root of dialog_select_apps to be a LinearLayoutCompat.
      return new DialogSelectAppsBinding((LinearLayoutCompat) rootView, rvCallApps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
