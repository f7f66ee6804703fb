/*
 * Wraps the settings screen's layout, R.layout.activity_settings, in an object that holds a typed,
 * final reference to each of its named views, so callers reach them as fields instead of through
 * repeated id lookups. Both inflate methods build the view tree and pass its root to bind. bind
 * resolves every field by id in a fixed order and either hands all of them to the private
 * constructor or throws on the first one that is absent. getRoot returns the same root that bind
 * received, so a caller inflates once, shows getRoot and then works through the fields.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.lordanor.callrecorder.R;

/**
 * Instances come only from bind, because the constructor is private. Once built, no reference
 * changes, and every field is non-null because bind checks each lookup before the constructor
 * runs.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind casts the view it was given to ConstraintLayout and stores
   * it here, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three FrameLayout containers adView, adView2 and adView3 are looked up first in bind, so
   * if one of them is missing the error names it before any other view is tried.
   */
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final FrameLayout adView2;

  @NonNull
  public final FrameLayout adView3;

  /**
   * Holds the same object as rootView: bind does not look it up by id but casts the root itself,
   * so the two fields always refer to one view.
   */
  @NonNull
  public final ConstraintLayout consContainer;

  /**
   * The LinearLayoutCompat rows from lnAppLocker through lnSmartRecorder are resolved in their
   * declared order. bind fails on the first absent one, so a later row is never checked when an
   * earlier one is gone.
   */
  @NonNull
  public final LinearLayoutCompat lnAppLocker;

  @NonNull
  public final LinearLayoutCompat lnAudioSource;

  @NonNull
  public final LinearLayoutCompat lnAutoStart;

  @NonNull
  public final LinearLayoutCompat lnBackup;

  @NonNull
  public final LinearLayoutCompat lnCallTypes;

  @NonNull
  public final LinearLayoutCompat lnCheckAppConfiguration;

  @NonNull
  public final LinearLayoutCompat lnDesignTheme;

  @NonNull
  public final LinearLayoutCompat lnExport;

  @NonNull
  public final LinearLayoutCompat lnLanguage;

  @NonNull
  public final LinearLayoutCompat lnPath;

  @NonNull
  public final LinearLayoutCompat lnSmartRecorder;

  /**
   * The only seek bar in the binding; bind checks it after all the rows and before the switches.
   */
  @NonNull
  public final AppCompatSeekBar seekDuration;

  /**
   * The five SwitchButton fields are assigned from a generic lookup. If the view under one of
   * these ids is of another class, a ClassCastException is raised at that assignment in bind
   * instead of the missing-view error.
   */
  @NonNull
  public final SwitchButton swAppLock;

  @NonNull
  public final SwitchButton swAutoRecord;

  @NonNull
  public final SwitchButton swGeneralNotification;

  @NonNull
  public final SwitchButton swHideNotification;

  @NonNull
  public final SwitchButton swNotificationafter;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The AppCompatTextView fields from tvAboutApp to tvRemoveAd3 are resolved one after another in
   * this declared order. A caller can set text on any of them without a null check, because bind
   * refuses to build the binding otherwise.
   */
  @NonNull
  public final AppCompatTextView tvAboutApp;

  @NonNull
  public final AppCompatTextView tvAudioSource;

  @NonNull
  public final AppCompatTextView tvAutoStart;

  @NonNull
  public final AppCompatTextView tvCheckAppConfiguration;

  @NonNull
  public final AppCompatTextView tvClearAll;

  @NonNull
  public final AppCompatTextView tvContactUs;

  @NonNull
  public final AppCompatTextView tvCurrentLanguage;

  @NonNull
  public final AppCompatTextView tvDesignTheme;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvFAQ;

  @NonNull
  public final AppCompatTextView tvNoAds;

  @NonNull
  public final AppCompatTextView tvPath;

  @NonNull
  public final AppCompatTextView tvPremium1;

  @NonNull
  public final AppCompatTextView tvPremium2;

  @NonNull
  public final AppCompatTextView tvPremium3;

  @NonNull
  public final AppCompatTextView tvPremium4;

  @NonNull
  public final AppCompatTextView tvPrivacyPolicy;

  @NonNull
  public final AppCompatTextView tvRemoveAd;

  @NonNull
  public final AppCompatTextView tvRemoveAd2;

  @NonNull
  public final AppCompatTextView tvRemoveAd3;

  /**
   * viewAppLock and viewDesignTheme are typed only as View, so bind accepts any view class under
   * those ids, and callers need a cast to use subclass methods.
   */
  @NonNull
  public final View viewAppLock;

  @NonNull
  public final View viewDesignTheme;

  /**
   * Receives every reference already resolved by bind, in the same order as the field
   * declarations. Adding a view means keeping a field, a parameter here, an assignment below and a
   * lookup in bind in step.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adView,
      @NonNull FrameLayout adView2, @NonNull FrameLayout adView3,
      @NonNull ConstraintLayout consContainer, @NonNull LinearLayoutCompat lnAppLocker,
      @NonNull LinearLayoutCompat lnAudioSource, @NonNull LinearLayoutCompat lnAutoStart,
      @NonNull LinearLayoutCompat lnBackup, @NonNull LinearLayoutCompat lnCallTypes,
      @NonNull LinearLayoutCompat lnCheckAppConfiguration,
      @NonNull LinearLayoutCompat lnDesignTheme, @NonNull LinearLayoutCompat lnExport,
      @NonNull LinearLayoutCompat lnLanguage, @NonNull LinearLayoutCompat lnPath,
      @NonNull LinearLayoutCompat lnSmartRecorder, @NonNull AppCompatSeekBar seekDuration,
      @NonNull SwitchButton swAppLock, @NonNull SwitchButton swAutoRecord,
      @NonNull SwitchButton swGeneralNotification, @NonNull SwitchButton swHideNotification,
      @NonNull SwitchButton swNotificationafter, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvAboutApp, @NonNull AppCompatTextView tvAudioSource,
      @NonNull AppCompatTextView tvAutoStart, @NonNull AppCompatTextView tvCheckAppConfiguration,
      @NonNull AppCompatTextView tvClearAll, @NonNull AppCompatTextView tvContactUs,
      @NonNull AppCompatTextView tvCurrentLanguage, @NonNull AppCompatTextView tvDesignTheme,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvFAQ,
      @NonNull AppCompatTextView tvNoAds, @NonNull AppCompatTextView tvPath,
      @NonNull AppCompatTextView tvPremium1, @NonNull AppCompatTextView tvPremium2,
      @NonNull AppCompatTextView tvPremium3, @NonNull AppCompatTextView tvPremium4,
      @NonNull AppCompatTextView tvPrivacyPolicy, @NonNull AppCompatTextView tvRemoveAd,
      @NonNull AppCompatTextView tvRemoveAd2, @NonNull AppCompatTextView tvRemoveAd3,
      @NonNull View viewAppLock, @NonNull View viewDesignTheme) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind, the only
    // caller.
    this.rootView = rootView;
    this.adView = adView;
    this.adView2 = adView2;
    this.adView3 = adView3;
    this.consContainer = consContainer;
    this.lnAppLocker = lnAppLocker;
    this.lnAudioSource = lnAudioSource;
    this.lnAutoStart = lnAutoStart;
    this.lnBackup = lnBackup;
    this.lnCallTypes = lnCallTypes;
    this.lnCheckAppConfiguration = lnCheckAppConfiguration;
    this.lnDesignTheme = lnDesignTheme;
    this.lnExport = lnExport;
    this.lnLanguage = lnLanguage;
    this.lnPath = lnPath;
    this.lnSmartRecorder = lnSmartRecorder;
    this.seekDuration = seekDuration;
    this.swAppLock = swAppLock;
    this.swAutoRecord = swAutoRecord;
    this.swGeneralNotification = swGeneralNotification;
    this.swHideNotification = swHideNotification;
    this.swNotificationafter = swNotificationafter;
    this.toolbar = toolbar;
    this.tvAboutApp = tvAboutApp;
    this.tvAudioSource = tvAudioSource;
    this.tvAutoStart = tvAutoStart;
    this.tvCheckAppConfiguration = tvCheckAppConfiguration;
    this.tvClearAll = tvClearAll;
    this.tvContactUs = tvContactUs;
    this.tvCurrentLanguage = tvCurrentLanguage;
    this.tvDesignTheme = tvDesignTheme;
    this.tvDuration = tvDuration;
    this.tvFAQ = tvFAQ;
    this.tvNoAds = tvNoAds;
    this.tvPath = tvPath;
    this.tvPremium1 = tvPremium1;
    this.tvPremium2 = tvPremium2;
    this.tvPremium3 = tvPremium3;
    this.tvPremium4 = tvPremium4;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRemoveAd = tvRemoveAd;
    this.tvRemoveAd2 = tvRemoveAd2;
    this.tvRemoveAd3 = tvRemoveAd3;
    this.viewAppLock = viewAppLock;
    this.viewDesignTheme = viewDesignTheme;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction, which is the same object
   * passed to bind or produced by inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must place getRoot into a
    // hierarchy itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so inflate returns the layout's own root rather than
    // the parent; a non-null parent is still used to create the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, the root is added here by hand, so parent must be non-null in
    // that case or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are looked up only after any attachment, so if bind throws, the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as it is a ConstraintLayout whose children
   * carry every required id.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // The labeled block lets each failed lookup jump with break straight to the error code after
    // the block, while id keeps the value of the lookup that failed. The only way to leave the
    // block without an error is the return at its end.
    missingId: {
      id = R.id.adView;
      // Searches beneath rootView for a view with this id and yields null when there is none,
      // which is the only signal used here to stop.
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.adView2;
      FrameLayout adView2 = ViewBindings.findChildViewById(rootView, id);
      if (adView2 == null) {
        break missingId;
      }

      id = R.id.adView3;
      FrameLayout adView3 = ViewBindings.findChildViewById(rootView, id);
      if (adView3 == null) {
        break missingId;
      }

      // The root is cast rather than searched for. If rootView is not a ConstraintLayout, this
      // throws ClassCastException, but only after the three ad containers were found, because
      // their lookups come first.
      ConstraintLayout consContainer = (ConstraintLayout) rootView;

      id = R.id.lnAppLocker;
      LinearLayoutCompat lnAppLocker = ViewBindings.findChildViewById(rootView, id);
      if (lnAppLocker == null) {
        break missingId;
      }

      id = R.id.lnAudioSource;
      LinearLayoutCompat lnAudioSource = ViewBindings.findChildViewById(rootView, id);
      if (lnAudioSource == null) {
        break missingId;
      }

      id = R.id.lnAutoStart;
      LinearLayoutCompat lnAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (lnAutoStart == null) {
        break missingId;
      }

      id = R.id.lnBackup;
      LinearLayoutCompat lnBackup = ViewBindings.findChildViewById(rootView, id);
      if (lnBackup == null) {
        break missingId;
      }

      id = R.id.lnCallTypes;
      LinearLayoutCompat lnCallTypes = ViewBindings.findChildViewById(rootView, id);
      if (lnCallTypes == null) {
        break missingId;
      }

      id = R.id.lnCheckAppConfiguration;
      LinearLayoutCompat lnCheckAppConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (lnCheckAppConfiguration == null) {
        break missingId;
      }

      id = R.id.lnDesignTheme;
      LinearLayoutCompat lnDesignTheme = ViewBindings.findChildViewById(rootView, id);
      if (lnDesignTheme == null) {
        break missingId;
      }

      id = R.id.lnExport;
      LinearLayoutCompat lnExport = ViewBindings.findChildViewById(rootView, id);
      if (lnExport == null) {
        break missingId;
      }

      id = R.id.lnLanguage;
      LinearLayoutCompat lnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (lnLanguage == null) {
        break missingId;
      }

      id = R.id.lnPath;
      LinearLayoutCompat lnPath = ViewBindings.findChildViewById(rootView, id);
      if (lnPath == null) {
        break missingId;
      }

      id = R.id.lnSmartRecorder;
      LinearLayoutCompat lnSmartRecorder = ViewBindings.findChildViewById(rootView, id);
      if (lnSmartRecorder == null) {
        break missingId;
      }

      // The order of these checks decides which id an error reports. For example, if both
      // seekDuration and tvPath are missing, only seekDuration is named, because it is checked
      // first.
      id = R.id.seekDuration;
      AppCompatSeekBar seekDuration = ViewBindings.findChildViewById(rootView, id);
      if (seekDuration == null) {
        break missingId;
      }

      id = R.id.swAppLock;
      SwitchButton swAppLock = ViewBindings.findChildViewById(rootView, id);
      if (swAppLock == null) {
        break missingId;
      }

      id = R.id.swAutoRecord;
      SwitchButton swAutoRecord = ViewBindings.findChildViewById(rootView, id);
      if (swAutoRecord == null) {
        break missingId;
      }

      id = R.id.swGeneralNotification;
      SwitchButton swGeneralNotification = ViewBindings.findChildViewById(rootView, id);
      if (swGeneralNotification == null) {
        break missingId;
      }

      id = R.id.swHideNotification;
      SwitchButton swHideNotification = ViewBindings.findChildViewById(rootView, id);
      if (swHideNotification == null) {
        break missingId;
      }

      id = R.id.swNotificationafter;
      SwitchButton swNotificationafter = ViewBindings.findChildViewById(rootView, id);
      if (swNotificationafter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAboutApp;
      AppCompatTextView tvAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutApp == null) {
        break missingId;
      }

      id = R.id.tvAudioSource;
      AppCompatTextView tvAudioSource = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioSource == null) {
        break missingId;
      }

      id = R.id.tvAutoStart;
      AppCompatTextView tvAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStart == null) {
        break missingId;
      }

      id = R.id.tvCheckAppConfiguration;
      AppCompatTextView tvCheckAppConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAppConfiguration == null) {
        break missingId;
      }

      id = R.id.tvClearAll;
      AppCompatTextView tvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      AppCompatTextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tvCurrentLanguage;
      AppCompatTextView tvCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLanguage == null) {
        break missingId;
      }

      id = R.id.tvDesignTheme;
      AppCompatTextView tvDesignTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignTheme == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFAQ;
      AppCompatTextView tvFAQ = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQ == null) {
        break missingId;
      }

      id = R.id.tvNoAds;
      AppCompatTextView tvNoAds = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAds == null) {
        break missingId;
      }

      id = R.id.tvPath;
      AppCompatTextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tvPremium1;
      AppCompatTextView tvPremium1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium1 == null) {
        break missingId;
      }

      id = R.id.tvPremium2;
      AppCompatTextView tvPremium2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium2 == null) {
        break missingId;
      }

      id = R.id.tvPremium3;
      AppCompatTextView tvPremium3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium3 == null) {
        break missingId;
      }

      id = R.id.tvPremium4;
      AppCompatTextView tvPremium4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium4 == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      AppCompatTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvRemoveAd;
      AppCompatTextView tvRemoveAd = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAd == null) {
        break missingId;
      }

      id = R.id.tvRemoveAd2;
      AppCompatTextView tvRemoveAd2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAd2 == null) {
        break missingId;
      }

      id = R.id.tvRemoveAd3;
      AppCompatTextView tvRemoveAd3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAd3 == null) {
        break missingId;
      }

      id = R.id.viewAppLock;
      View viewAppLock = ViewBindings.findChildViewById(rootView, id);
      if (viewAppLock == null) {
        break missingId;
      }

      // This is the last lookup; reaching the end of the block means every check above passed.
      id = R.id.viewDesignTheme;
      View viewDesignTheme = ViewBindings.findChildViewById(rootView, id);
      if (viewDesignTheme == null) {
        break missingId;
      }

      // The cast repeats the one made for consContainer, so rootView and consContainer receive the
      // same object.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, adView, adView2, adView3,
          consContainer, lnAppLocker, lnAudioSource, lnAutoStart, lnBackup, lnCallTypes,
          lnCheckAppConfiguration, lnDesignTheme, lnExport, lnLanguage, lnPath, lnSmartRecorder,
          seekDuration, swAppLock, swAutoRecord, swGeneralNotification, swHideNotification,
          swNotificationafter, toolbar, tvAboutApp, tvAudioSource, tvAutoStart,
          tvCheckAppConfiguration, tvClearAll, tvContactUs, tvCurrentLanguage, tvDesignTheme,
          tvDuration, tvFAQ, tvNoAds, tvPath, tvPremium1, tvPremium2, tvPremium3, tvPremium4,
          tvPrivacyPolicy, tvRemoveAd, tvRemoveAd2, tvRemoveAd3, viewAppLock, viewDesignTheme);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the package:type/entry form. For a missing lnBackup row, that gives
    // com.lordanor.callrecorder:id/lnBackup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so bind never gives a caller a partial binding. The
    // message is the fixed prefix followed by that name, such as "Missing required view with ID:
    // com.lordanor.callrecorder:id/lnBackup".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
