/*
 * Binds the main screen layout, whose root is a DrawerLayout, to typed public fields so callers
 * reach each child view directly instead of searching the view tree. Control runs from either
 * inflate overload into bind. Each inflate overload inflates R.layout.activity_main and can attach
 * it to a parent. bind looks up each child by ID and passes the results to the private
 * constructor. bind is the only place an instance is created, so a binding either has every field
 * set to a view found in the tree or is never built. The first ID that cannot be found ends the
 * lookups with a NullPointerException naming it.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.suke.widget.SwitchButton;
import com.lordanor.callrecorder.R;
import com.lordanor.callrecorder.ui.custom.search.CustomSearchView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind passes the same root object for this field
   * and for drawerLayout, so the two always refer to one view.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Like each view field here, this is final and is filled once by bind from a lookup already
   * checked for null, so reading it needs no null check.
   */
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final FrameLayout adView2;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton btnUpgrade;

  @NonNull
  public final CollapsingToolbarLayout collapsToolbar;

  @NonNull
  public final ConstraintLayout consDelete;

  /**
   * Not looked up by ID like its neighbours: bind sets it to the root view itself, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Typed as the app's own CustomSearchView. If the view under R.id.etSearch is of another class,
   * bind fails with ClassCastException at the assignment rather than with the missing-view error.
   */
  @NonNull
  public final CustomSearchView etSearch;

  @NonNull
  public final FloatingActionButton fabCall;

  @NonNull
  public final AppCompatImageButton ivClose;

  @NonNull
  public final AppCompatImageButton ivDelete;

  @NonNull
  public final AppCompatImageButton ivFlag;

  @NonNull
  public final AppCompatImageButton ivMenu;

  @NonNull
  public final AppCompatImageButton ivMic;

  @NonNull
  public final AppCompatImageButton ivSettings;

  @NonNull
  public final LinearLayoutCompat lnEmpty;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final RecyclerView rvRecordingsLog;

  @NonNull
  public final SwitchButton swAutoRecord;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvAppVersion;

  @NonNull
  public final AppCompatTextView tvAutoRecord;

  @NonNull
  public final AppCompatTextView tvContactUs;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvFAQ;

  @NonNull
  public final AppCompatTextView tvFollowUs;

  @NonNull
  public final AppCompatTextView tvGoPremium;

  @NonNull
  public final AppCompatTextView tvMoreApps;

  @NonNull
  public final AppCompatTextView tvRateUs;

  @NonNull
  public final AppCompatTextView tvRemoveAd;

  @NonNull
  public final AppCompatTextView tvRemoveAd2;

  @NonNull
  public final AppCompatTextView tvSelected;

  @NonNull
  public final AppCompatTextView tvShareApp;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWechTech;

  /**
   * This and the other plain View fields give callers only View methods; using any subclass API
   * needs an explicit cast.
   */
  @NonNull
  public final View view11;

  @NonNull
  public final View view13;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View viewGoPremium;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so only bind calls it, after every argument has been null-checked; it only stores
   * references. Arguments are matched by position, and many share a type such as
   * AppCompatTextView, so a reordered parameter would still compile and bind the wrong view to a
   * field.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout adView,
      @NonNull FrameLayout adView2, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatButton btnUpgrade, @NonNull CollapsingToolbarLayout collapsToolbar,
      @NonNull ConstraintLayout consDelete, @NonNull DrawerLayout drawerLayout,
      @NonNull CustomSearchView etSearch, @NonNull FloatingActionButton fabCall,
      @NonNull AppCompatImageButton ivClose, @NonNull AppCompatImageButton ivDelete,
      @NonNull AppCompatImageButton ivFlag, @NonNull AppCompatImageButton ivMenu,
      @NonNull AppCompatImageButton ivMic, @NonNull AppCompatImageButton ivSettings,
      @NonNull LinearLayoutCompat lnEmpty, @NonNull NavigationView navigationView,
      @NonNull FrameLayout progress, @NonNull RecyclerView rvRecordingsLog,
      @NonNull SwitchButton swAutoRecord, @NonNull TabLayout tabs, @NonNull AppCompatTextView tvAppName,
      @NonNull AppCompatTextView tvAppVersion, @NonNull AppCompatTextView tvAutoRecord,
      @NonNull AppCompatTextView tvContactUs, @NonNull AppCompatTextView tvEmpty,
      @NonNull AppCompatTextView tvFAQ, @NonNull AppCompatTextView tvFollowUs,
      @NonNull AppCompatTextView tvGoPremium, @NonNull AppCompatTextView tvMoreApps,
      @NonNull AppCompatTextView tvRateUs, @NonNull AppCompatTextView tvRemoveAd,
      @NonNull AppCompatTextView tvRemoveAd2, @NonNull AppCompatTextView tvSelected,
      @NonNull AppCompatTextView tvShareApp, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvWechTech, @NonNull View view11, @NonNull View view13,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull View viewGoPremium, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.adView = adView;
    this.adView2 = adView2;
    this.appBarLayout = appBarLayout;
    this.btnUpgrade = btnUpgrade;
    this.collapsToolbar = collapsToolbar;
    this.consDelete = consDelete;
    this.drawerLayout = drawerLayout;
    this.etSearch = etSearch;
    this.fabCall = fabCall;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivFlag = ivFlag;
    this.ivMenu = ivMenu;
    this.ivMic = ivMic;
    this.ivSettings = ivSettings;
    this.lnEmpty = lnEmpty;
    this.navigationView = navigationView;
    this.progress = progress;
    this.rvRecordingsLog = rvRecordingsLog;
    this.swAutoRecord = swAutoRecord;
    this.tabs = tabs;
    this.tvAppName = tvAppName;
    this.tvAppVersion = tvAppVersion;
    this.tvAutoRecord = tvAutoRecord;
    this.tvContactUs = tvContactUs;
    this.tvEmpty = tvEmpty;
    this.tvFAQ = tvFAQ;
    this.tvFollowUs = tvFollowUs;
    this.tvGoPremium = tvGoPremium;
    this.tvMoreApps = tvMoreApps;
    this.tvRateUs = tvRateUs;
    this.tvRemoveAd = tvRemoveAd;
    this.tvRemoveAd2 = tvRemoveAd2;
    this.tvSelected = tvSelected;
    this.tvShareApp = tvShareApp;
    this.tvTitle = tvTitle;
    this.tvWechTech = tvWechTech;
    this.view11 = view11;
    this.view13 = view13;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.viewGoPremium = viewGoPremium;
    this.viewHeader = viewHeader;
  }

  /**
   * Satisfies ViewBinding by returning the DrawerLayout at the top of the inflated tree, which is
   * the view a caller places on screen.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The root's own layout attributes are then not
   * turned into LayoutParams, and the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's XML layout attributes become LayoutParams
   * suited to it; attaching is then done by hand.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false makes the inflater return the inflated layout root rather than parent.
    // bind needs that root because it casts it to DrawerLayout.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Requires a non-null parent whenever attachToParent is true. A null parent makes the next
    // call throw NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because attaching happens first, a missing view makes bind throw while the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Each lookup that returns null breaks out of the labeled block, skipping every remaining lookup
   * and the constructor, and control falls to the throw after the block. The return inside the
   * block runs only when every lookup succeeded, so this method never returns a partly filled
   * binding.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Declared outside the block and reassigned just before each lookup, so after a break it still
    // holds the ID that failed; the error message depends on this.
    int id;
    // A labeled block, not a loop: break missingId jumps straight to the first statement after its
    // closing brace, and nothing is retried.
    missingId: {
      // Lookups run in alphabetical order of ID name. When several views are missing, only the
      // first absent one in that order is reported.
      id = R.id.adView;
      // findChildViewById returns null when no view with this ID is found under rootView; that
      // null is what each check below tests.
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // For example, if adView is present but adView2 is not, id was just set to R.id.adView2 when
      // the break fires. The message then names adView2, and none of the later IDs are ever looked
      // up.
      id = R.id.adView2;
      FrameLayout adView2 = ViewBindings.findChildViewById(rootView, id);
      if (adView2 == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      AppCompatButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.collapsToolbar;
      CollapsingToolbarLayout collapsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsToolbar == null) {
        break missingId;
      }

      id = R.id.consDelete;
      ConstraintLayout consDelete = ViewBindings.findChildViewById(rootView, id);
      if (consDelete == null) {
        break missingId;
      }

      // Cast rather than looked up, and before etSearch is checked. A root that is not a
      // DrawerLayout therefore throws ClassCastException here, even when a later ID is also
      // missing.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.etSearch;
      CustomSearchView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fabCall;
      FloatingActionButton fabCall = ViewBindings.findChildViewById(rootView, id);
      if (fabCall == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageButton ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      AppCompatImageButton ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      AppCompatImageButton ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivMic;
      AppCompatImageButton ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      AppCompatImageButton ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.lnEmpty;
      LinearLayoutCompat lnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lnEmpty == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvRecordingsLog;
      RecyclerView rvRecordingsLog = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordingsLog == null) {
        break missingId;
      }

      id = R.id.swAutoRecord;
      // Typed as the com.suke.widget SwitchButton class, so the view under this ID must be that
      // class or a subclass, or this assignment throws ClassCastException.
      SwitchButton swAutoRecord = ViewBindings.findChildViewById(rootView, id);
      if (swAutoRecord == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      AppCompatTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvAutoRecord;
      AppCompatTextView tvAutoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRecord == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      AppCompatTextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvFAQ;
      AppCompatTextView tvFAQ = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQ == null) {
        break missingId;
      }

      id = R.id.tvFollowUs;
      AppCompatTextView tvFollowUs = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowUs == null) {
        break missingId;
      }

      id = R.id.tvGoPremium;
      AppCompatTextView tvGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPremium == null) {
        break missingId;
      }

      id = R.id.tvMoreApps;
      AppCompatTextView tvMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreApps == null) {
        break missingId;
      }

      id = R.id.tvRateUs;
      AppCompatTextView tvRateUs = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUs == null) {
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

      id = R.id.tvSelected;
      AppCompatTextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.tvShareApp;
      AppCompatTextView tvShareApp = ViewBindings.findChildViewById(rootView, id);
      if (tvShareApp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWechTech;
      AppCompatTextView tvWechTech = ViewBindings.findChildViewById(rootView, id);
      if (tvWechTech == null) {
        break missingId;
      }

      // From here on the targets are plain View, so these assignments cannot fail on class and
      // only a null result can stop the binding.
      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view13;
      View view13 = ViewBindings.findChildViewById(rootView, id);
      if (view13 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.viewGoPremium;
      View viewGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (viewGoPremium == null) {
        break missingId;
      }

      // The last lookup; reaching its null check without a break means every ID before it was
      // found.
      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when no break fired. The root is cast again instead of reusing drawerLayout,
      // giving the same object twice. The arguments must stay in the constructor's parameter
      // order, which nothing but position ties together.
      return new ActivityMainBinding((DrawerLayout) rootView, adView, adView2, appBarLayout,
          btnUpgrade, collapsToolbar, consDelete, drawerLayout, etSearch, fabCall, ivClose,
          ivDelete, ivFlag, ivMenu, ivMic, ivSettings, lnEmpty, navigationView, progress,
          rvRecordingsLog, swAutoRecord, tabs, tvAppName, tvAppVersion, tvAutoRecord, tvContactUs,
          tvEmpty, tvFAQ, tvFollowUs, tvGoPremium, tvMoreApps, tvRateUs, tvRemoveAd, tvRemoveAd2,
          tvSelected, tvShareApp, tvTitle, tvWechTech, view11, view13, view2, view3, view4, view5,
          viewGoPremium, viewHeader);
    }
    // This is reached only through a break above. getResourceName returns the full
    // "package:type/entry" form, e.g. "com.lordanor.callrecorder:id/adView" when adView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that wants to handle it must catch
    // that type. The message is the fixed prefix followed by the resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
