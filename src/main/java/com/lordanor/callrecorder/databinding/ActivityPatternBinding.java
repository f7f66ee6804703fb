/*
 * Binds the pattern screen's layout, rooted in a ConstraintLayout, to its one named child, a
 * Toolbar looked up under R.id.toolbarLanguage. inflate creates the tree from
 * R.layout.activity_pattern and hands it to bind. bind throws a NullPointerException naming that
 * ID if the toolbar is absent, and otherwise builds the binding through the private constructor.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordanor.callrecorder.R;

public final class ActivityPatternBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbarLanguage;

  private ActivityPatternBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbarLanguage) {
    this.rootView = rootView;
    this.toolbarLanguage = toolbarLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the following step so the inflater returns the layout root, not parent;
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatternBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarLanguage;
      Toolbar toolbarLanguage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLanguage == null) {
        break missingId;
      }

      return new ActivityPatternBinding((ConstraintLayout) rootView, toolbarLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
