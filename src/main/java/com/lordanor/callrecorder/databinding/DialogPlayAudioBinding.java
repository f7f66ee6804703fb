/*
 * Holds typed references to the views of the dialog_play_audio layout, whose root is a CardView.
 * Callers either use one of the two inflate methods, which both end in bind, or pass an already
 * inflated root straight to bind. bind looks up each required view by its id in a fixed order and
 * hands them all to the private constructor, so every instance it returns has all its fields
 * filled. If a view is missing, bind stops at the first absent id and throws a
 * NullPointerException naming it. Nothing is cached, so each call builds a new binding over the
 * given views.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chibde.visualizer.LineVisualizer;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sdsmdg.harjot.crollerTest.Croller;
import com.lordanor.callrecorder.R;

/**
 * Every field is final and set only in the constructor, so a binding keeps referring to the views
 * it was built from for its whole life, even if those views are later removed from or replaced in
 * the hierarchy.
 */
public final class DialogPlayAudioBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires to
   * return the top view of the layout.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final FrameLayout adView2;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final AppCompatButton btnProblem;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final MaterialCardView cardMap;

  @NonNull
  public final FloatingActionButton fabCall;

  @NonNull
  public final FloatingActionButton fabCut;

  @NonNull
  public final FloatingActionButton fabDelete;

  @NonNull
  public final FloatingActionButton fabEdit;

  @NonNull
  public final FloatingActionButton fabFav;

  @NonNull
  public final FloatingActionButton fabPlay;

  @NonNull
  public final FloatingActionButton fabSearch;

  @NonNull
  public final FloatingActionButton fabShare;

  @NonNull
  public final Croller gainControl;

  @NonNull
  public final AppCompatImageView ivUserImage;

  @NonNull
  public final LinearLayout lnLevels;

  @NonNull
  public final LinearLayout lnLevelsNames;

  @NonNull
  public final LinearLayoutCompat lnMoreOptions;

  @NonNull
  public final LinearLayoutCompat lnOptions;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final HorizontalScrollView scrollOptions;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayoutCompat tableFileData;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvEnableLocationTag;

  @NonNull
  public final AppCompatTextView tvFileFormat;

  @NonNull
  public final AppCompatTextView tvFileFormatTitle;

  @NonNull
  public final AppCompatTextView tvFilePath;

  @NonNull
  public final AppCompatTextView tvFilePathTitle;

  @NonNull
  public final AppCompatTextView tvFileSize;

  @NonNull
  public final AppCompatTextView tvFileSizeTitle;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvLocationTag;

  @NonNull
  public final AppCompatTextView tvMoreDetails;

  @NonNull
  public final AppCompatTextView tvMoreOptions;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvRecordingFile;

  @NonNull
  public final AppCompatTextView tvRemoveAd;

  @NonNull
  public final AppCompatTextView tvRemoveAd2;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Declared as plain View, so callers get only the base View API on it, and bind accepts a view
   * of any class under this id.
   */
  @NonNull
  public final View viewGain;

  @NonNull
  public final LineVisualizer visualizer;

  @NonNull
  public final Croller volumeControl;

  private DialogPlayAudioBinding(@NonNull CardView rootView, @NonNull FrameLayout adView,
      @NonNull FrameLayout adView2, @NonNull AppCompatButton btnClose,
      @NonNull AppCompatButton btnProblem, @NonNull CardView cardContainer,
      @NonNull MaterialCardView cardMap, @NonNull FloatingActionButton fabCall,
      @NonNull FloatingActionButton fabCut, @NonNull FloatingActionButton fabDelete,
      @NonNull FloatingActionButton fabEdit, @NonNull FloatingActionButton fabFav,
      @NonNull FloatingActionButton fabPlay, @NonNull FloatingActionButton fabSearch,
      @NonNull FloatingActionButton fabShare, @NonNull Croller gainControl,
      @NonNull AppCompatImageView ivUserImage, @NonNull LinearLayout lnLevels,
      @NonNull LinearLayout lnLevelsNames, @NonNull LinearLayoutCompat lnMoreOptions,
      @NonNull LinearLayoutCompat lnOptions, @NonNull FrameLayout mapContainer,
      @NonNull HorizontalScrollView scrollOptions, @NonNull ScrollView scrollView,
      @NonNull SeekBar seekBar, @NonNull LinearLayoutCompat tableFileData,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvEnableLocationTag,
      @NonNull AppCompatTextView tvFileFormat, @NonNull AppCompatTextView tvFileFormatTitle,
      @NonNull AppCompatTextView tvFilePath, @NonNull AppCompatTextView tvFilePathTitle,
      @NonNull AppCompatTextView tvFileSize, @NonNull AppCompatTextView tvFileSizeTitle,
      @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvLocationTag,
      @NonNull AppCompatTextView tvMoreDetails, @NonNull AppCompatTextView tvMoreOptions,
      @NonNull AppCompatTextView tvNote, @NonNull AppCompatTextView tvNumber,
      @NonNull AppCompatTextView tvRecordingFile, @NonNull AppCompatTextView tvRemoveAd,
      @NonNull AppCompatTextView tvRemoveAd2, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvUserName, @NonNull View viewGain,
      @NonNull LineVisualizer visualizer, @NonNull Croller volumeControl) {
    this.rootView = rootView;
    this.adView = adView;
    this.adView2 = adView2;
    this.btnClose = btnClose;
    this.btnProblem = btnProblem;
    this.cardContainer = cardContainer;
    this.cardMap = cardMap;
    this.fabCall = fabCall;
    this.fabCut = fabCut;
    this.fabDelete = fabDelete;
    this.fabEdit = fabEdit;
    this.fabFav = fabFav;
    this.fabPlay = fabPlay;
    this.fabSearch = fabSearch;
    this.fabShare = fabShare;
    this.gainControl = gainControl;
    this.ivUserImage = ivUserImage;
    this.lnLevels = lnLevels;
    this.lnLevelsNames = lnLevelsNames;
    this.lnMoreOptions = lnMoreOptions;
    this.lnOptions = lnOptions;
    this.mapContainer = mapContainer;
    this.scrollOptions = scrollOptions;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.tableFileData = tableFileData;
    this.tvDuration = tvDuration;
    this.tvEnableLocationTag = tvEnableLocationTag;
    this.tvFileFormat = tvFileFormat;
    this.tvFileFormatTitle = tvFileFormatTitle;
    this.tvFilePath = tvFilePath;
    this.tvFilePathTitle = tvFilePathTitle;
    this.tvFileSize = tvFileSize;
    this.tvFileSizeTitle = tvFileSizeTitle;
    this.tvLocation = tvLocation;
    this.tvLocationTag = tvLocationTag;
    this.tvMoreDetails = tvMoreDetails;
    this.tvMoreOptions = tvMoreOptions;
    this.tvNote = tvNote;
    this.tvNumber = tvNumber;
    this.tvRecordingFile = tvRecordingFile;
    this.tvRemoveAd = tvRemoveAd;
    this.tvRemoveAd2 = tvRemoveAd2;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.viewGain = viewGain;
    this.visualizer = visualizer;
    this.volumeControl = volumeControl;
  }

  /**
   * Returns the same CardView for the life of the binding, which is also the object held in
   * cardContainer.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The root then gets no layout params from a parent, and
   * the caller must place the returned root in a hierarchy itself.
   */
  @NonNull
  public static DialogPlayAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView with no null check. With attachToParent true, a null parent throws
   * NullPointerException after inflation but before bind runs.
   */
  @NonNull
  public static DialogPlayAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller asks to attach. LayoutInflater still
    // uses a non-null parent to build the root's layout params, but it then returns the inflated
    // root itself rather than parent, and the root is what bind needs. The attach is done by hand
    // on the next lines.
    View root = inflater.inflate(R.layout.dialog_play_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent before bind runs, so if bind throws on a missing view
    // the inflated root stays attached to parent.
    return bind(root);
  }

  /**
   * Accepts any root inflated from dialog_play_audio, whether it came from the inflate methods
   * here or from elsewhere. The root must be a CardView, or the cast for cardContainer throws
   * ClassCastException partway through the lookups, before the later views are checked.
   */
  @NonNull
  public static DialogPlayAudioBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so when a null check breaks out of the block,
    // id still names the view that was not found, and the code after the block reports it.
    int id;
    // Labelled block: each failed lookup breaks out to the code just after it and skips the
    // constructor call. The only normal exit from the block is the return, so reaching the
    // following lines means a view was missing. Lookups run in a fixed order and only the first
    // miss is reported. For example, if both tvNote and tvTime were absent, the message would name
    // tvNote, since its lookup comes first.
    missingId: {
      id = R.id.adView;
      // findChildViewById has a generic result, so the declared type of the variable decides the
      // cast. A view found under this id but of a different class throws ClassCastException here
      // instead of taking the null path.
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.adView2;
      FrameLayout adView2 = ViewBindings.findChildViewById(rootView, id);
      if (adView2 == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnProblem;
      AppCompatButton btnProblem = ViewBindings.findChildViewById(rootView, id);
      if (btnProblem == null) {
        break missingId;
      }

      // The container is not looked up: it is the root itself, cast to CardView. findChildViewById
      // searches only among the root's children, so it could not return the root.
      CardView cardContainer = (CardView) rootView;

      id = R.id.cardMap;
      MaterialCardView cardMap = ViewBindings.findChildViewById(rootView, id);
      if (cardMap == null) {
        break missingId;
      }

      id = R.id.fabCall;
      FloatingActionButton fabCall = ViewBindings.findChildViewById(rootView, id);
      if (fabCall == null) {
        break missingId;
      }

      id = R.id.fabCut;
      FloatingActionButton fabCut = ViewBindings.findChildViewById(rootView, id);
      if (fabCut == null) {
        break missingId;
      }

      id = R.id.fabDelete;
      FloatingActionButton fabDelete = ViewBindings.findChildViewById(rootView, id);
      if (fabDelete == null) {
        break missingId;
      }

      id = R.id.fabEdit;
      FloatingActionButton fabEdit = ViewBindings.findChildViewById(rootView, id);
      if (fabEdit == null) {
        break missingId;
      }

      id = R.id.fabFav;
      FloatingActionButton fabFav = ViewBindings.findChildViewById(rootView, id);
      if (fabFav == null) {
        break missingId;
      }

      id = R.id.fabPlay;
      FloatingActionButton fabPlay = ViewBindings.findChildViewById(rootView, id);
      if (fabPlay == null) {
        break missingId;
      }

      id = R.id.fabSearch;
      FloatingActionButton fabSearch = ViewBindings.findChildViewById(rootView, id);
      if (fabSearch == null) {
        break missingId;
      }

      id = R.id.fabShare;
      FloatingActionButton fabShare = ViewBindings.findChildViewById(rootView, id);
      if (fabShare == null) {
        break missingId;
      }

      // The same Croller type is looked up again for volumeControl further down, so the two ids
      // must stay distinct for the fields to refer to different views.
      id = R.id.gainControl;
      Croller gainControl = ViewBindings.findChildViewById(rootView, id);
      if (gainControl == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      AppCompatImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.lnLevels;
      LinearLayout lnLevels = ViewBindings.findChildViewById(rootView, id);
      if (lnLevels == null) {
        break missingId;
      }

      id = R.id.lnLevelsNames;
      LinearLayout lnLevelsNames = ViewBindings.findChildViewById(rootView, id);
      if (lnLevelsNames == null) {
        break missingId;
      }

      id = R.id.lnMoreOptions;
      LinearLayoutCompat lnMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (lnMoreOptions == null) {
        break missingId;
      }

      id = R.id.lnOptions;
      LinearLayoutCompat lnOptions = ViewBindings.findChildViewById(rootView, id);
      if (lnOptions == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.scrollOptions;
      HorizontalScrollView scrollOptions = ViewBindings.findChildViewById(rootView, id);
      if (scrollOptions == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tableFileData;
      LinearLayoutCompat tableFileData = ViewBindings.findChildViewById(rootView, id);
      if (tableFileData == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvEnableLocationTag;
      AppCompatTextView tvEnableLocationTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableLocationTag == null) {
        break missingId;
      }

      id = R.id.tvFileFormat;
      AppCompatTextView tvFileFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFileFormat == null) {
        break missingId;
      }

      id = R.id.tvFileFormatTitle;
      AppCompatTextView tvFileFormatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileFormatTitle == null) {
        break missingId;
      }

      id = R.id.tvFilePath;
      AppCompatTextView tvFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePath == null) {
        break missingId;
      }

      id = R.id.tvFilePathTitle;
      AppCompatTextView tvFilePathTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePathTitle == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      AppCompatTextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvFileSizeTitle;
      AppCompatTextView tvFileSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSizeTitle == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLocationTag;
      AppCompatTextView tvLocationTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTag == null) {
        break missingId;
      }

      id = R.id.tvMoreDetails;
      AppCompatTextView tvMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDetails == null) {
        break missingId;
      }

      id = R.id.tvMoreOptions;
      AppCompatTextView tvMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreOptions == null) {
        break missingId;
      }

      id = R.id.tvNote;
      AppCompatTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvRecordingFile;
      AppCompatTextView tvRecordingFile = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingFile == null) {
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

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Looked up as plain View, so unlike the typed lookups around it, this one cannot fail on
      // the view's class, only on its absence.
      id = R.id.viewGain;
      View viewGain = ViewBindings.findChildViewById(rootView, id);
      if (viewGain == null) {
        break missingId;
      }

      id = R.id.visualizer;
      // The generic cast here needs the view under this id to be a LineVisualizer or a subclass; a
      // plain View with the same id would throw ClassCastException.
      LineVisualizer visualizer = ViewBindings.findChildViewById(rootView, id);
      if (visualizer == null) {
        break missingId;
      }

      id = R.id.volumeControl;
      Croller volumeControl = ViewBindings.findChildViewById(rootView, id);
      if (volumeControl == null) {
        break missingId;
      }

      // rootView is cast again here, but the earlier cast for cardContainer already proved its
      // type, so this cast cannot fail. The arguments follow the constructor's parameter list one
      // for one, so adding or removing a view means editing both lists in the same order.
      return new DialogPlayAudioBinding((CardView) rootView, adView, adView2, btnClose, btnProblem,
          cardContainer, cardMap, fabCall, fabCut, fabDelete, fabEdit, fabFav, fabPlay, fabSearch,
          fabShare, gainControl, ivUserImage, lnLevels, lnLevelsNames, lnMoreOptions, lnOptions,
          mapContainer, scrollOptions, scrollView, seekBar, tableFileData, tvDuration,
          tvEnableLocationTag, tvFileFormat, tvFileFormatTitle, tvFilePath, tvFilePathTitle,
          tvFileSize, tvFileSizeTitle, tvLocation, tvLocationTag, tvMoreDetails, tvMoreOptions,
          tvNote, tvNumber, tvRecordingFile, tvRemoveAd, tvRemoveAd2, tvTime, tvUserName, viewGain,
          visualizer, volumeControl);
    }
    // getResourceName gives the full package:type/entry form, for example
    // "com.lordanor.callrecorder:id/tvNote". It throws Resources.NotFoundException if id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers never
    // receive a binding with absent fields. The message combines a fixed prefix with the resource
    // name from getResourceName, which lets a log show which view was missing without looking up
    // the number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
