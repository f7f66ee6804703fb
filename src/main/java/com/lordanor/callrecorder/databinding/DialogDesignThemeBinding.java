/*
 * Gives typed access to the dialog_design_theme views: the radio group, its three mode buttons,
 * the title and the cancel button, all under a CardView root. bind resolves six children by id in
 * alphabetical order of their names and constructs the binding only when all are found, so callers
 * can read the fields without null checks. A missing view ends in a NullPointerException naming
 * its id.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordanor.callrecorder.R;

/**
 * Handles to the views of R.layout.dialog_design_theme: the light, dark and system choices of the
 * app theme in one RadioGroup, and a cancel button.
 */
public final class DialogDesignThemeBinding implements ViewBinding {
    /**
     * bind casts the passed root to CardView, so the layout's root must be that class.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final AppCompatRadioButton darkMode;

    @NonNull
    public final RadioGroup group;

    @NonNull
    public final AppCompatRadioButton lightMode;

    @NonNull
    public final AppCompatRadioButton systemMode;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private; the fields are final and set once here from views bind has already found.
     */
    private DialogDesignThemeBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnCancel,
            @NonNull AppCompatRadioButton darkMode, @NonNull RadioGroup group,
            @NonNull AppCompatRadioButton lightMode, @NonNull AppCompatRadioButton systemMode,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.darkMode = darkMode;
        this.group = group;
        this.lightMode = lightMode;
        this.systemMode = systemMode;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDesignThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDesignThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned value the layout root. Attaching, if asked, happens
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_design_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDesignThemeBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup leaves this block by break, skipping the return, and falls through to
        // the throw after it.
        missingId: {
            id = R.id.btnCancel;
            AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.darkMode;
            // The radio buttons are looked up from rootView, not from group, because
            // findChildViewById searches every level below the root.
            AppCompatRadioButton darkMode = ViewBindings.findChildViewById(rootView, id);
            if (darkMode == null) {
                break missingId;
            }

            id = R.id.group;
            RadioGroup group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.lightMode;
            AppCompatRadioButton lightMode = ViewBindings.findChildViewById(rootView, id);
            if (lightMode == null) {
                break missingId;
            }

            id = R.id.systemMode;
            AppCompatRadioButton systemMode = ViewBindings.findChildViewById(rootView, id);
            if (systemMode == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups found a view.
            return new DialogDesignThemeBinding((CardView) rootView, btnCancel, darkMode, group, lightMode, systemMode, tvTitle);
        }
        // id still holds the failing lookup's id here, so the message names that view by resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
