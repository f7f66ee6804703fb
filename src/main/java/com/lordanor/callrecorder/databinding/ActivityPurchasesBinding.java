/*
 * Wraps the view tree of the purchases layout in an object that holds a typed, final reference to
 * each view with a required id, so callers need no repeated findViewById calls or casts. Both
 * inflate overloads end in bind, which looks up every id in a fixed order and builds the object
 * only if all of them resolve. If any lookup returns null, bind throws instead, naming the first
 * missing id. After construction the references never change, and getRoot returns the top-level
 * ConstraintLayout that an activity or parent shows.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordanor.callrecorder.R;

/**
 * Instances can only come from bind, so every public field is non-null and belongs to the same
 * inflated tree as rootView.
 */
public final class ActivityPurchasesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatButton btnRestore;

  @NonNull
  public final AppCompatButton btnSubscribe;

  /**
   * cons1, cons2 and cons3 share the suffix numbering used by the price, per-month and save-offer
   * text views below.
   */
  @NonNull
  public final ConstraintLayout cons1;

  @NonNull
  public final ConstraintLayout cons2;

  @NonNull
  public final ConstraintLayout cons3;

  @NonNull
  public final ConstraintLayout consContainer;

  @NonNull
  public final AppCompatImageView ivPremiumBg;

  @NonNull
  public final LinearLayoutCompat lnFeatures;

  @NonNull
  public final FrameLayout progress;

  /**
   * Fields exist for suffixes 1, 2, 3, 6, 7 and 8 only. Adding a view means a new field, a
   * constructor parameter, an assignment and a lookup in bind, all in matching order.
   */
  @NonNull
  public final AppCompatTextView tvBenifit1;

  @NonNull
  public final AppCompatTextView tvBenifit2;

  @NonNull
  public final AppCompatTextView tvBenifit3;

  @NonNull
  public final AppCompatTextView tvBenifit6;

  @NonNull
  public final AppCompatTextView tvBenifit7;

  @NonNull
  public final AppCompatTextView tvBenifit8;

  @NonNull
  public final AppCompatTextView tvFreeTrial;

  @NonNull
  public final AppCompatTextView tvMonthPrice1;

  @NonNull
  public final AppCompatTextView tvMonthPrice2;

  @NonNull
  public final AppCompatTextView tvMonthPrice3;

  @NonNull
  public final AppCompatTextView tvPerMonth1;

  @NonNull
  public final AppCompatTextView tvPerMonth2;

  @NonNull
  public final AppCompatTextView tvPerMonth3;

  @NonNull
  public final AppCompatTextView tvSaveOffer1;

  @NonNull
  public final AppCompatTextView tvSaveOffer2;

  @NonNull
  public final AppCompatTextView tvSaveOffer3;

  @NonNull
  public final AppCompatTextView tvUpgradeToVIP;

  /**
   * Private, so the only caller is bind, which passes each view only after its lookup returned
   * non-null.
   */
  private ActivityPurchasesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatButton btnRestore,
      @NonNull AppCompatButton btnSubscribe, @NonNull ConstraintLayout cons1,
      @NonNull ConstraintLayout cons2, @NonNull ConstraintLayout cons3,
      @NonNull ConstraintLayout consContainer, @NonNull AppCompatImageView ivPremiumBg,
      @NonNull LinearLayoutCompat lnFeatures, @NonNull FrameLayout progress,
      @NonNull AppCompatTextView tvBenifit1, @NonNull AppCompatTextView tvBenifit2,
      @NonNull AppCompatTextView tvBenifit3, @NonNull AppCompatTextView tvBenifit6,
      @NonNull AppCompatTextView tvBenifit7, @NonNull AppCompatTextView tvBenifit8,
      @NonNull AppCompatTextView tvFreeTrial, @NonNull AppCompatTextView tvMonthPrice1,
      @NonNull AppCompatTextView tvMonthPrice2, @NonNull AppCompatTextView tvMonthPrice3,
      @NonNull AppCompatTextView tvPerMonth1, @NonNull AppCompatTextView tvPerMonth2,
      @NonNull AppCompatTextView tvPerMonth3, @NonNull AppCompatTextView tvSaveOffer1,
      @NonNull AppCompatTextView tvSaveOffer2, @NonNull AppCompatTextView tvSaveOffer3,
      @NonNull AppCompatTextView tvUpgradeToVIP) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRestore = btnRestore;
    this.btnSubscribe = btnSubscribe;
    this.cons1 = cons1;
    this.cons2 = cons2;
    this.cons3 = cons3;
    this.consContainer = consContainer;
    this.ivPremiumBg = ivPremiumBg;
    this.lnFeatures = lnFeatures;
    this.progress = progress;
    this.tvBenifit1 = tvBenifit1;
    this.tvBenifit2 = tvBenifit2;
    this.tvBenifit3 = tvBenifit3;
    this.tvBenifit6 = tvBenifit6;
    this.tvBenifit7 = tvBenifit7;
    this.tvBenifit8 = tvBenifit8;
    this.tvFreeTrial = tvFreeTrial;
    this.tvMonthPrice1 = tvMonthPrice1;
    this.tvMonthPrice2 = tvMonthPrice2;
    this.tvMonthPrice3 = tvMonthPrice3;
    this.tvPerMonth1 = tvPerMonth1;
    this.tvPerMonth2 = tvPerMonth2;
    this.tvPerMonth3 = tvPerMonth3;
    this.tvSaveOffer1 = tvSaveOffer1;
    this.tvSaveOffer2 = tvSaveOffer2;
    this.tvSaveOffer3 = tvSaveOffer3;
    this.tvUpgradeToVIP = tvUpgradeToVIP;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, cast there to ConstraintLayout.
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the inflated root gets no layout params from any
   * container.
   */
  @NonNull
  public static ActivityPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater so it can build layout params for the root, but attaching
   * is done separately below.
   */
  @NonNull
  public static ActivityPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_purchases, parent, false);
    // When attachToParent is true, parent is dereferenced here, so a caller must then pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view missing from the freshly inflated layout surfaces here as the exception thrown by
    // bind.
    return bind(root);
  }

  /**
   * Accepts a view that is already inflated, such as one from an adapter or a fragment. The view
   * must be a ConstraintLayout, since the cast at the end would fail otherwise.
   */
  @NonNull
  public static ActivityPurchasesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // Every failed lookup breaks out of this labeled block. The success path returns from inside
    // it, so code after the block runs only when a view is missing. For example, if btnClose and
    // tvFreeTrial were both absent, only btnClose would be reported, because the checks stop at
    // the first null.
    missingId: {
      id = R.id.btnClose;
      // Looks only among rootView's descendants and returns null rather than throwing when no view
      // has the id.
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      AppCompatButton btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      AppCompatButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.cons1;
      ConstraintLayout cons1 = ViewBindings.findChildViewById(rootView, id);
      if (cons1 == null) {
        break missingId;
      }

      id = R.id.cons2;
      ConstraintLayout cons2 = ViewBindings.findChildViewById(rootView, id);
      if (cons2 == null) {
        break missingId;
      }

      id = R.id.cons3;
      ConstraintLayout cons3 = ViewBindings.findChildViewById(rootView, id);
      if (cons3 == null) {
        break missingId;
      }

      id = R.id.consContainer;
      ConstraintLayout consContainer = ViewBindings.findChildViewById(rootView, id);
      if (consContainer == null) {
        break missingId;
      }

      id = R.id.ivPremiumBg;
      AppCompatImageView ivPremiumBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumBg == null) {
        break missingId;
      }

      id = R.id.lnFeatures;
      LinearLayoutCompat lnFeatures = ViewBindings.findChildViewById(rootView, id);
      if (lnFeatures == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvBenifit1;
      AppCompatTextView tvBenifit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBenifit1 == null) {
        break missingId;
      }

      id = R.id.tvBenifit2;
      AppCompatTextView tvBenifit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBenifit2 == null) {
        break missingId;
      }

      id = R.id.tvBenifit3;
      AppCompatTextView tvBenifit3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBenifit3 == null) {
        break missingId;
      }

      id = R.id.tvBenifit6;
      AppCompatTextView tvBenifit6 = ViewBindings.findChildViewById(rootView, id);
      if (tvBenifit6 == null) {
        break missingId;
      }

      id = R.id.tvBenifit7;
      AppCompatTextView tvBenifit7 = ViewBindings.findChildViewById(rootView, id);
      if (tvBenifit7 == null) {
        break missingId;
      }

      id = R.id.tvBenifit8;
      AppCompatTextView tvBenifit8 = ViewBindings.findChildViewById(rootView, id);
      if (tvBenifit8 == null) {
        break missingId;
      }

      id = R.id.tvFreeTrial;
      AppCompatTextView tvFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrial == null) {
        break missingId;
      }

      id = R.id.tvMonthPrice1;
      AppCompatTextView tvMonthPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthPrice1 == null) {
        break missingId;
      }

      id = R.id.tvMonthPrice2;
      AppCompatTextView tvMonthPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthPrice2 == null) {
        break missingId;
      }

      id = R.id.tvMonthPrice3;
      AppCompatTextView tvMonthPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthPrice3 == null) {
        break missingId;
      }

      id = R.id.tvPerMonth1;
      AppCompatTextView tvPerMonth1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPerMonth1 == null) {
        break missingId;
      }

      id = R.id.tvPerMonth2;
      AppCompatTextView tvPerMonth2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPerMonth2 == null) {
        break missingId;
      }

      id = R.id.tvPerMonth3;
      AppCompatTextView tvPerMonth3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPerMonth3 == null) {
        break missingId;
      }

      id = R.id.tvSaveOffer1;
      AppCompatTextView tvSaveOffer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveOffer1 == null) {
        break missingId;
      }

      id = R.id.tvSaveOffer2;
      AppCompatTextView tvSaveOffer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveOffer2 == null) {
        break missingId;
      }

      id = R.id.tvSaveOffer3;
      AppCompatTextView tvSaveOffer3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveOffer3 == null) {
        break missingId;
      }

      id = R.id.tvUpgradeToVIP;
      AppCompatTextView tvUpgradeToVIP = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeToVIP == null) {
        break missingId;
      }

      // The cast uses the argument itself, so bind(view).getRoot() returns that same view.
      return new ActivityPurchasesBinding((ConstraintLayout) rootView, btnClose, btnRestore,
          btnSubscribe, cons1, cons2, cons3, consContainer, ivPremiumBg, lnFeatures, progress,
          tvBenifit1, tvBenifit2, tvBenifit3, tvBenifit6, tvBenifit7, tvBenifit8, tvFreeTrial,
          tvMonthPrice1, tvMonthPrice2, tvMonthPrice3, tvPerMonth1, tvPerMonth2, tvPerMonth3,
          tvSaveOffer1, tvSaveOffer2, tvSaveOffer3, tvUpgradeToVIP);
    }
    // At this point id still holds the id whose lookup returned null. getResourceName gives the
    // full "package:type/entry" form, for example "com.lordanor.callrecorder:id/btnClose".
    String missingId = rootView.getResources().getResourceName(id);
    // The lookups share a single id variable, so this message names exactly the one view that
    // stopped construction.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
