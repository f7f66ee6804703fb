/*
 * Binds the activity_contacts layout and exposes a check box, a header container, a
 * CustomSearchView, an image button, a FrameLayout, a RecyclerView, a switch, a toolbar, two text
 * views and a plain view as typed fields. Both inflate overloads inflate the layout root and pass
 * it to bind, the only place lookups happen. bind finds each id in a fixed order and throws a
 * NullPointerException naming the first one absent. When all are found, it builds the binding with
 * the root cast to ConstraintLayout.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordanor.callrecorder.R;
import com.lordanor.callrecorder.ui.custom.search.CustomSearchView;

/**
 * View binding class for activity_contacts
 */
public final class ActivityContactsBinding implements ViewBinding {

    /**
     * Returned by getRoot; it holds the same view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkAll;

    @NonNull
    public final ConstraintLayout consHeader;

    /**
     * Typed as the app's CustomSearchView, so the view under etSearch must be that class, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CustomSearchView etSearch;

    @NonNull
    public final AppCompatImageButton ivAddContact;

    /**
     * Bound as a FrameLayout, so only FrameLayout methods are available on it without a cast.
     */
    @NonNull
    public final FrameLayout progress;

    @NonNull
    public final RecyclerView rvContacts;

    @NonNull
    public final SwitchCompat swRecordUnSavedContacts;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView tvRecordUnSavedContacts;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View viewTop;

    private ActivityContactsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox checkAll,
            @NonNull ConstraintLayout consHeader, @NonNull CustomSearchView etSearch,
            @NonNull AppCompatImageButton ivAddContact, @NonNull FrameLayout progress, @NonNull RecyclerView rvContacts,
            @NonNull SwitchCompat swRecordUnSavedContacts, @NonNull Toolbar toolbar,
            @NonNull AppCompatTextView tvRecordUnSavedContacts, @NonNull AppCompatTextView tvTitle,
            @NonNull View viewTop) {
        this.rootView = rootView;
        this.checkAll = checkAll;
        this.consHeader = consHeader;
        this.etSearch = etSearch;
        this.ivAddContact = ivAddContact;
        this.progress = progress;
        this.rvContacts = rvContacts;
        this.swRecordUnSavedContacts = swRecordUnSavedContacts;
        this.toolbar = toolbar;
        this.tvRecordUnSavedContacts = tvRecordUnSavedContacts;
        this.tvTitle = tvTitle;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the layout root is what comes back for binding.
        // addView attaches it afterwards only when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the single exit for failures: every lookup sets id first, so a
        // break leaves id on the view that was not found.
        missingId: {
            id = R.id.checkAll;
            AppCompatCheckBox checkAll = ViewBindings.findChildViewById(rootView, id);
            if (checkAll == null) {
                break missingId;
            }

            id = R.id.consHeader;
            ConstraintLayout consHeader = ViewBindings.findChildViewById(rootView, id);
            if (consHeader == null) {
                break missingId;
            }

            id = R.id.etSearch;
            CustomSearchView etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ivAddContact;
            AppCompatImageButton ivAddContact = ViewBindings.findChildViewById(rootView, id);
            if (ivAddContact == null) {
                break missingId;
            }

            id = R.id.progress;
            FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // For example, if rvContacts is absent, the break happens here with id set to
            // rvContacts, so the message names it and the lookups from swRecordUnSavedContacts
            // onward never run.
            id = R.id.rvContacts;
            RecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
            if (rvContacts == null) {
                break missingId;
            }

            id = R.id.swRecordUnSavedContacts;
            SwitchCompat swRecordUnSavedContacts = ViewBindings.findChildViewById(rootView, id);
            if (swRecordUnSavedContacts == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvRecordUnSavedContacts;
            AppCompatTextView tvRecordUnSavedContacts = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordUnSavedContacts == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewTop;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            // All eleven lookups succeeded, so every public field is non-null. The root cast here
            // throws ClassCastException if the root is not a ConstraintLayout.
            return new ActivityContactsBinding((ConstraintLayout) rootView, checkAll, consHeader, etSearch,
                    ivAddContact, progress, rvContacts, swRecordUnSavedContacts, toolbar, tvRecordUnSavedContacts,
                    tvTitle, viewTop);
        }
        // getResourceName expands the int id into its package-qualified resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
