/*
 * Binds the activity_caller_id layout with no child views, keeping only the root as a
 * ConstraintLayout. Both inflate overloads end in bind, which only checks the root for null and
 * casts it.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lordanor.callrecorder.R;

/**
 * View binding class for activity_caller_id
 */
public final class ActivityCallerIdBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    private ActivityCallerIdBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCallerIdBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so nothing is attached and no parent layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallerIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so the layout root itself is returned. addView attaches it only when
        // asked and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_caller_id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCallerIdBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, so a null root is rejected here
        // explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityCallerIdBinding((ConstraintLayout) rootView);
    }
}
