/*
 * Binds the permissions screen layout to typed view references. inflate builds the view tree and
 * always hands it to bind. bind looks up seventeen child views by id in a fixed order, then either
 * wraps them with the root in one holder or throws on the first one that is absent. Callers can
 * start from a LayoutInflater or from a view they already inflated. Both paths end in bind, so the
 * same lookups and failure rules apply. Once built, the object keeps no other state, and each
 * field keeps the view it was given.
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
 * Every public field is non-null for the life of the object, because bind will not construct it
 * unless every lookup succeeded.
 */
public final class ActivityPermissionsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGrant;

  @NonNull
  public final AppCompatButton btnProblem;

  @NonNull
  public final AppCompatImageView ivContacts;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivStorage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvContactsDesc;

  @NonNull
  public final AppCompatTextView tvContactsTitle;

  @NonNull
  public final AppCompatTextView tvDetailsTitle;

  @NonNull
  public final AppCompatTextView tvNeedHelp;

  @NonNull
  public final AppCompatTextView tvPhoneDetails;

  @NonNull
  public final AppCompatTextView tvPhoneTitle;

  @NonNull
  public final AppCompatTextView tvRecordDetails;

  @NonNull
  public final AppCompatTextView tvRecordTitle;

  @NonNull
  public final AppCompatTextView tvStorageDetails;

  @NonNull
  public final AppCompatTextView tvStorageTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * argument; the arguments are stored as given, with no checks of their own.
   */
  private ActivityPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGrant, @NonNull AppCompatButton btnProblem,
      @NonNull AppCompatImageView ivContacts, @NonNull AppCompatImageView ivPhone,
      @NonNull AppCompatImageView ivRecord, @NonNull AppCompatImageView ivStorage,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvContactsDesc,
      @NonNull AppCompatTextView tvContactsTitle, @NonNull AppCompatTextView tvDetailsTitle,
      @NonNull AppCompatTextView tvNeedHelp, @NonNull AppCompatTextView tvPhoneDetails,
      @NonNull AppCompatTextView tvPhoneTitle, @NonNull AppCompatTextView tvRecordDetails,
      @NonNull AppCompatTextView tvRecordTitle, @NonNull AppCompatTextView tvStorageDetails,
      @NonNull AppCompatTextView tvStorageTitle) {
    this.rootView = rootView;
    this.btnGrant = btnGrant;
    this.btnProblem = btnProblem;
    this.ivContacts = ivContacts;
    this.ivPhone = ivPhone;
    this.ivRecord = ivRecord;
    this.ivStorage = ivStorage;
    this.toolbar = toolbar;
    this.tvContactsDesc = tvContactsDesc;
    this.tvContactsTitle = tvContactsTitle;
    this.tvDetailsTitle = tvDetailsTitle;
    this.tvNeedHelp = tvNeedHelp;
    this.tvPhoneDetails = tvPhoneDetails;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvRecordDetails = tvRecordDetails;
    this.tvRecordTitle = tvRecordTitle;
    this.tvStorageDetails = tvStorageDetails;
    this.tvStorageTitle = tvStorageTitle;
  }

  /**
   * Returns the same view object that was passed to bind, cast there to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching, so the root gets no
   * layout parameters from a container, and the caller must place it, for example through
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is given to LayoutInflater only so the root's layout parameters are made for
   * that container; attaching is done here by addView instead, so parent must not be null when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so inflate returns the layout's own root
    // rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so a failed lookup throws while the view is already attached
    // to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the layout's ids, but rootView itself must be a
   * ConstraintLayout, or the cast in the constructor call throws ClassCastException after all
   * lookups have passed.
   */
  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error below.
    int id;
    // If btnGrant and btnProblem are found but ivContacts is not, id still holds R.id.ivContacts
    // when the block is left, so the exception names that view and the remaining 14 lookups are
    // skipped.
    missingId: {
      // Each id is assigned before its lookup, so a break always leaves id naming the view that
      // was missing, never the one checked before it.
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

      id = R.id.ivContacts;
      AppCompatImageView ivContacts = ViewBindings.findChildViewById(rootView, id);
      if (ivContacts == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      AppCompatImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      AppCompatImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ivStorage;
      AppCompatImageView ivStorage = ViewBindings.findChildViewById(rootView, id);
      if (ivStorage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContactsDesc;
      AppCompatTextView tvContactsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsDesc == null) {
        break missingId;
      }

      id = R.id.tvContactsTitle;
      AppCompatTextView tvContactsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsTitle == null) {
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

      id = R.id.tvPhoneDetails;
      AppCompatTextView tvPhoneDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneDetails == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      AppCompatTextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tvRecordDetails;
      AppCompatTextView tvRecordDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDetails == null) {
        break missingId;
      }

      id = R.id.tvRecordTitle;
      AppCompatTextView tvRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      id = R.id.tvStorageDetails;
      AppCompatTextView tvStorageDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageDetails == null) {
        break missingId;
      }

      id = R.id.tvStorageTitle;
      AppCompatTextView tvStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageTitle == null) {
        break missingId;
      }

      // Reached only when all 17 lookups returned a view, which is what lets the fields be
      // declared non-null.
      return new ActivityPermissionsBinding((ConstraintLayout) rootView, btnGrant, btnProblem,
          ivContacts, ivPhone, ivRecord, ivStorage, toolbar, tvContactsDesc, tvContactsTitle,
          tvDetailsTitle, tvNeedHelp, tvPhoneDetails, tvPhoneTitle, tvRecordDetails, tvRecordTitle,
          tvStorageDetails, tvStorageTitle);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
