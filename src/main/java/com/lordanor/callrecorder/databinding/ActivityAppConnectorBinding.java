/*
 * Binds the activity_app_connector layout and exposes its two buttons, image, toolbar and two text
 * views as typed fields. Callers either inflate the layout, optionally adding it to a parent, or
 * pass an already inflated root to bind. bind looks up each id in a fixed order and stops at the
 * first missing one, throwing a NullPointerException that names that id's resource. Otherwise
 * every field is non-null once the binding is built.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordanor.callrecorder.R;

/**
 * View binding class for activity_app_connector
 */
public final class ActivityAppConnectorBinding implements ViewBinding {

    /**
     * The root of the layout, returned by getRoot. bind casts the given root to ConstraintLayout,
     * so any other root type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnGrant;

    @NonNull
    public final AppCompatButton btnProblem;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView tvDetailsTitle;

    @NonNull
    public final AppCompatTextView tvNeedHelp;

    private ActivityAppConnectorBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnGrant,
            @NonNull AppCompatButton btnProblem, @NonNull AppCompatImageView image, @NonNull Toolbar toolbar,
            @NonNull AppCompatTextView tvDetailsTitle, @NonNull AppCompatTextView tvNeedHelp) {
        this.rootView = rootView;
        this.btnGrant = btnGrant;
        this.btnProblem = btnProblem;
        this.image = image;
        this.toolbar = toolbar;
        this.tvDetailsTitle = tvDetailsTitle;
        this.tvNeedHelp = tvNeedHelp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppConnectorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppConnectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root for binding. The addView
        // call then attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_app_connector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppConnectorBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so after a break id holds the first missing view's
        // resource. For example, a missing btnGrant is reported as btnGrant even if btnProblem is
        // also missing.
        missingId: {
            id = R.id.btnGrant;
            AppCompatButton btnGrant = ViewBindings.findChildViewById(rootView, id);
            if (btnGrant == null) {
                break missingId;
            }

            id = R.id.btnProblem;
            AppCompatButton btnProblem = ViewBindings.findChildViewById(rootView, id);
            if (btnProblem == null) {
                break missingId;
            }

            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvDetailsTitle;
            AppCompatTextView tvDetailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailsTitle == null) {
                break missingId;
            }

            id = R.id.tvNeedHelp;
            AppCompatTextView tvNeedHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvNeedHelp == null) {
                break missingId;
            }

            return new ActivityAppConnectorBinding((ConstraintLayout) rootView, btnGrant, btnProblem, image, toolbar,
                    tvDetailsTitle, tvNeedHelp);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
