/*
 * Binds the activity_backup layout and gives typed fields for its root container, four
 * LinearLayoutCompat containers, wifi switch, toolbar, three text views and two plain views. Both
 * inflate overloads produce a root and hand it to bind, which looks up each child id in a fixed
 * order. The first missing id ends the lookups and throws a NullPointerException that names it.
 * The container field is not looked up by id; it is taken from the root itself.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.lordanor.callrecorder.R;

/**
 * View binding class for activity_backup
 */
public final class ActivityBackupBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind casts the root into this field instead of looking it up by id.
     */
    @NonNull
    public final ConstraintLayout consContainer;

    @NonNull
    public final LinearLayoutCompat lnAppLocker;

    @NonNull
    public final LinearLayoutCompat lnLogin;

    @NonNull
    public final LinearLayoutCompat lnOpenGoogleDrive;

    @NonNull
    public final LinearLayoutCompat lnPath;

    /**
     * Typed as the third-party SwitchButton, so the view under swWifi must be that class, or the
     * typed lookup in bind fails with a cast error.
     */
    @NonNull
    public final SwitchButton swWifi;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView tvEmail;

    @NonNull
    public final AppCompatTextView tvLogin;

    @NonNull
    public final AppCompatTextView tvPath;

    /**
     * view10 and view11 are bound as plain View, so only base View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View view10;

    @NonNull
    public final View view11;

    private ActivityBackupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout consContainer,
            @NonNull LinearLayoutCompat lnAppLocker, @NonNull LinearLayoutCompat lnLogin,
            @NonNull LinearLayoutCompat lnOpenGoogleDrive, @NonNull LinearLayoutCompat lnPath,
            @NonNull SwitchButton swWifi, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvEmail,
            @NonNull AppCompatTextView tvLogin, @NonNull AppCompatTextView tvPath, @NonNull View view10,
            @NonNull View view11) {
        this.rootView = rootView;
        this.consContainer = consContainer;
        this.lnAppLocker = lnAppLocker;
        this.lnLogin = lnLogin;
        this.lnOpenGoogleDrive = lnOpenGoogleDrive;
        this.lnPath = lnPath;
        this.swWifi = swWifi;
        this.toolbar = toolbar;
        this.tvEmail = tvEmail;
        this.tvLogin = tvLogin;
        this.tvPath = tvPath;
        this.view10 = view10;
        this.view11 = view11;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the layout is inflated detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root. The optional
        // addView attaches it afterwards and then requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_backup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBackupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast happens before any id is set, so a root that is not a ConstraintLayout
            // throws ClassCastException here rather than the missing-view error below.
            ConstraintLayout consContainer = (ConstraintLayout) rootView;

            // From here on each lookup records its id before searching, so a break leaves id on
            // the view that failed. For example, with lnLogin absent the message names lnLogin and
            // later ids are never checked.
            id = R.id.lnAppLocker;
            LinearLayoutCompat lnAppLocker = ViewBindings.findChildViewById(rootView, id);
            if (lnAppLocker == null) {
                break missingId;
            }

            id = R.id.lnLogin;
            LinearLayoutCompat lnLogin = ViewBindings.findChildViewById(rootView, id);
            if (lnLogin == null) {
                break missingId;
            }

            id = R.id.lnOpenGoogleDrive;
            LinearLayoutCompat lnOpenGoogleDrive = ViewBindings.findChildViewById(rootView, id);
            if (lnOpenGoogleDrive == null) {
                break missingId;
            }

            id = R.id.lnPath;
            LinearLayoutCompat lnPath = ViewBindings.findChildViewById(rootView, id);
            if (lnPath == null) {
                break missingId;
            }

            id = R.id.swWifi;
            SwitchButton swWifi = ViewBindings.findChildViewById(rootView, id);
            if (swWifi == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvEmail;
            AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tvLogin;
            AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tvPath;
            AppCompatTextView tvPath = ViewBindings.findChildViewById(rootView, id);
            if (tvPath == null) {
                break missingId;
            }

            id = R.id.view10;
            View view10 = ViewBindings.findChildViewById(rootView, id);
            if (view10 == null) {
                break missingId;
            }

            id = R.id.view11;
            View view11 = ViewBindings.findChildViewById(rootView, id);
            if (view11 == null) {
                break missingId;
            }

            // The root is cast again for the private rootView field, so both container fields end
            // up referring to the same view.
            return new ActivityBackupBinding((ConstraintLayout) rootView, consContainer, lnAppLocker, lnLogin,
                    lnOpenGoogleDrive, lnPath, swWifi, toolbar, tvEmail, tvLogin, tvPath, view10, view11);
        }
        // Reached only through a break, with id still holding the failed lookup's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
