/*
 * Binds the dialog_call layout, with a LinearLayoutCompat at the top, to final fields for a
 * RecyclerView and a title text view. bind looks up the RecyclerView first and then the title, and
 * throws a NullPointerException naming whichever of the two is missing first.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordanor.callrecorder.R;

public final class DialogCallBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView rvCallApps;

    @NonNull
    public final AppCompatTextView tvTitle;

    private DialogCallBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView rvCallApps,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.rvCallApps = rvCallApps;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false during inflation; the root is added to parent by hand only when
     * attachToParent is true, so parent may be null only when it is false.
     */
    @NonNull
    public static DialogCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rvCallApps;
            RecyclerView rvCallApps = ViewBindings.findChildViewById(rootView, id);
            if (rvCallApps == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast runs only after both lookups succeed, so a root of the wrong type
            // throws ClassCastException instead of the missing-ID error. rvCallApps is returned
            // with neither adapter nor layout manager set; bind leaves both to the caller.
            return new DialogCallBinding((LinearLayoutCompat) rootView, rvCallApps, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
