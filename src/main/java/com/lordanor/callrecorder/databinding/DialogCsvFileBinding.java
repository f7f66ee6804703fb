/*
 * Gives typed access to the CardView-rooted dialog_csv_file layout, so a dialog can fill in the
 * file details and handle the OK button. inflate builds the layout and hands it to bind, which
 * requires all five child views. If one is missing, bind stops at the first in its lookup order
 * and throws a NullPointerException with that id's resource name.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordanor.callrecorder.R;

/**
 * Handles to the views of R.layout.dialog_csv_file: the exported file's name, path, size and format,
 * and an OK button.
 */
public final class DialogCsvFileBinding implements ViewBinding {
    /**
     * The root is typed as CardView and bind casts the passed view to it, so the layout's root
     * must be a CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton btnOk;

    @NonNull
    public final AppCompatTextView tvFileFormat;

    @NonNull
    public final AppCompatTextView tvFileName;

    @NonNull
    public final AppCompatTextView tvFilePath;

    @NonNull
    public final AppCompatTextView tvFileSize;

    /**
     * Reached only from bind, after every lookup succeeded.
     */
    private DialogCsvFileBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnOk,
            @NonNull AppCompatTextView tvFileFormat, @NonNull AppCompatTextView tvFileName,
            @NonNull AppCompatTextView tvFilePath, @NonNull AppCompatTextView tvFileSize) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.tvFileFormat = tvFileFormat;
        this.tvFileName = tvFileName;
        this.tvFilePath = tvFilePath;
        this.tvFileSize = tvFileSize;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCsvFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCsvFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A given parent only supplies layout params here. The root is added to it below only if
        // attachToParent is true, and a null parent then fails.
        View root = inflater.inflate(R.layout.dialog_csv_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCsvFileBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup so that, after a break, it names the view that was
        // not found.
        missingId: {
            id = R.id.btnOk;
            // findChildViewById searches below rootView, not rootView itself, so the OK button
            // must be a descendant of the card.
            AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.tvFileFormat;
            AppCompatTextView tvFileFormat = ViewBindings.findChildViewById(rootView, id);
            if (tvFileFormat == null) {
                break missingId;
            }

            id = R.id.tvFileName;
            AppCompatTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tvFilePath;
            AppCompatTextView tvFilePath = ViewBindings.findChildViewById(rootView, id);
            if (tvFilePath == null) {
                break missingId;
            }

            id = R.id.tvFileSize;
            AppCompatTextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) {
                break missingId;
            }

            return new DialogCsvFileBinding((CardView) rootView, btnOk, tvFileFormat, tvFileName, tvFilePath, tvFileSize);
        }
        // getResourceName gives the id's package:id/name form, so the exception shows which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
