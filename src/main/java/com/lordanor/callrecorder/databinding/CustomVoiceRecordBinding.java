/*
 * Binds the views of the custom_voice_record layout to typed final fields, so callers reach each
 * widget without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate methods, which always end in bind, or pass an already inflated tree straight to bind.
 * bind resolves each required child by resource ID in a fixed order. It stops at the first one
 * that is absent and reports that ID by name in a NullPointerException. Only when every lookup
 * succeeds does it call the private constructor, after which the instance simply holds references
 * and getRoot hands back the top view.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.lordanor.callrecorder.R;

/**
 * Every field is final and assigned once by the private constructor, so the only way to get an
 * instance is through bind or inflate, and both check each child against null before construction.
 */
public final class CustomVoiceRecordBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind passes the root for this field and for
     * consContainer, so both refer to the same object.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final FrameLayout adView;

    @NonNull
    public final AppCompatImageView btnRecordResume;

    @NonNull
    public final AppCompatImageView btnSend;

    @NonNull
    public final AppCompatImageView btnStopRecord;

    @NonNull
    public final Chronometer chronometerRecorder;

    @NonNull
    public final ConstraintLayout consAnonymous;

    /**
     * Not found by ID like its neighbours: bind stores the root view itself here, so this field
     * and getRoot() return one and the same LinearLayoutCompat.
     */
    @NonNull
    public final LinearLayoutCompat consContainer;

    @NonNull
    public final LinearLayoutCompat framMan;

    @NonNull
    public final LinearLayoutCompat framNone;

    @NonNull
    public final LinearLayoutCompat framWoman;

    @NonNull
    public final LinearLayoutCompat inMan;

    @NonNull
    public final AppCompatImageButton ivCloseDelete;

    @NonNull
    public final AppCompatImageView ivIncognito;

    @NonNull
    public final LinearLayoutCompat lnAnimationSelector;

    @NonNull
    public final LinearLayoutCompat lnUploadToCloud;

    @NonNull
    public final ProgressBar playProgress;

    @NonNull
    public final SwitchButton swUploadToCloud;

    @NonNull
    public final AppCompatTextView tvChangeVoice;

    @NonNull
    public final AppCompatTextView tvMan;

    @NonNull
    public final AppCompatTextView tvNone;

    @NonNull
    public final AppCompatTextView tvPremium;

    @NonNull
    public final AppCompatTextView tvPremium1;

    @NonNull
    public final AppCompatTextView tvRemoveAd;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvUploadToCloud;

    @NonNull
    public final AppCompatTextView tvWoman;

    @NonNull
    public final View viewPlayBg;

    @NonNull
    public final ConstraintLayout viewSelected;

    @NonNull
    public final View viewSelectedHide1;

    @NonNull
    public final View viewSelectedHide2;

    @NonNull
    public final View viewSelectedHide3;

    @NonNull
    public final View viewSelectedHide4;

    @NonNull
    public final View viewSpace;

    @NonNull
    public final View viewUploadToCloud;

    private CustomVoiceRecordBinding(@NonNull LinearLayoutCompat rootView, @NonNull FrameLayout adView,
            @NonNull AppCompatImageView btnRecordResume, @NonNull AppCompatImageView btnSend,
            @NonNull AppCompatImageView btnStopRecord, @NonNull Chronometer chronometerRecorder,
            @NonNull ConstraintLayout consAnonymous, @NonNull LinearLayoutCompat consContainer,
            @NonNull LinearLayoutCompat framMan, @NonNull LinearLayoutCompat framNone,
            @NonNull LinearLayoutCompat framWoman, @NonNull LinearLayoutCompat inMan,
            @NonNull AppCompatImageButton ivCloseDelete, @NonNull AppCompatImageView ivIncognito,
            @NonNull LinearLayoutCompat lnAnimationSelector, @NonNull LinearLayoutCompat lnUploadToCloud,
            @NonNull ProgressBar playProgress, @NonNull SwitchButton swUploadToCloud,
            @NonNull AppCompatTextView tvChangeVoice, @NonNull AppCompatTextView tvMan,
            @NonNull AppCompatTextView tvNone, @NonNull AppCompatTextView tvPremium,
            @NonNull AppCompatTextView tvPremium1, @NonNull AppCompatTextView tvRemoveAd,
            @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUploadToCloud,
            @NonNull AppCompatTextView tvWoman, @NonNull View viewPlayBg,
            @NonNull ConstraintLayout viewSelected, @NonNull View viewSelectedHide1,
            @NonNull View viewSelectedHide2, @NonNull View viewSelectedHide3, @NonNull View viewSelectedHide4,
            @NonNull View viewSpace, @NonNull View viewUploadToCloud) {
        // Plain assignments only; no view is configured or given a listener here, so all state and
        // behaviour are left to the code holding the binding.
        this.rootView = rootView;
        this.adView = adView;
        this.btnRecordResume = btnRecordResume;
        this.btnSend = btnSend;
        this.btnStopRecord = btnStopRecord;
        this.chronometerRecorder = chronometerRecorder;
        this.consAnonymous = consAnonymous;
        this.consContainer = consContainer;
        this.framMan = framMan;
        this.framNone = framNone;
        this.framWoman = framWoman;
        this.inMan = inMan;
        this.ivCloseDelete = ivCloseDelete;
        this.ivIncognito = ivIncognito;
        this.lnAnimationSelector = lnAnimationSelector;
        this.lnUploadToCloud = lnUploadToCloud;
        this.playProgress = playProgress;
        this.swUploadToCloud = swUploadToCloud;
        this.tvChangeVoice = tvChangeVoice;
        this.tvMan = tvMan;
        this.tvNone = tvNone;
        this.tvPremium = tvPremium;
        this.tvPremium1 = tvPremium1;
        this.tvRemoveAd = tvRemoveAd;
        this.tvTitle = tvTitle;
        this.tvUploadToCloud = tvUploadToCloud;
        this.tvWoman = tvWoman;
        this.viewPlayBg = viewPlayBg;
        this.viewSelected = viewSelected;
        this.viewSelectedHide1 = viewSelectedHide1;
        this.viewSelectedHide2 = viewSelectedHide2;
        this.viewSelectedHide3 = viewSelectedHide3;
        this.viewSelectedHide4 = viewSelectedHide4;
        this.viewSpace = viewSpace;
        this.viewUploadToCloud = viewUploadToCloud;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, LayoutInflater cannot turn the
     * root's layout_ attributes into layout parameters, and the caller must attach the returned
     * root itself.
     */
    @NonNull
    public static CustomVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, so parent serves only to build the root's layout
     * parameters. When attachToParent is true, the root is then added by hand. parent may be null
     * only when attachToParent is false, because the addView call dereferences it.
     */
    @NonNull
    public static CustomVoiceRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_voice_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a view is missing the root has already been
        // attached to parent when the exception propagates to the caller.
        return bind(root);
    }

    /**
     * Looks up the children in field order and keeps the ID of the current lookup in id. On the
     * first null result, the labeled break skips the constructor call and lands at the throw with
     * that ID still set. For example, if btnSend is absent, adView and btnRecordResume are found,
     * id holds R.id.btnSend at the break, and the message names that resource. Views later in the
     * order are never checked, so one call reports at most one missing view.
     */
    @NonNull
    public static CustomVoiceRecordBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the code after it can still read the last ID that
        // was tried.
        int id;
        // Leaving this block by a break is the only way to reach the throw; a full pass returns
        // from inside it.
        missingId: {
            id = R.id.adView;
            // ViewBindings.findChildViewById searches the views beneath rootView and returns null
            // instead of throwing when nothing matches, which the null checks rely on. Its result
            // type is inferred from the local variable, so a view of the wrong class under this ID
            // fails with ClassCastException rather than as a missing ID.
            FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.btnRecordResume;
            AppCompatImageView btnRecordResume = ViewBindings.findChildViewById(rootView, id);
            if (btnRecordResume == null) {
                break missingId;
            }

            id = R.id.btnSend;
            AppCompatImageView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.btnStopRecord;
            AppCompatImageView btnStopRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnStopRecord == null) {
                break missingId;
            }

            id = R.id.chronometerRecorder;
            Chronometer chronometerRecorder = ViewBindings.findChildViewById(rootView, id);
            if (chronometerRecorder == null) {
                break missingId;
            }

            id = R.id.consAnonymous;
            ConstraintLayout consAnonymous = ViewBindings.findChildViewById(rootView, id);
            if (consAnonymous == null) {
                break missingId;
            }

            // Taken from the root with no lookup and no null check. The cast throws
            // ClassCastException if the root is not a LinearLayoutCompat, and that only happens
            // after the six lookups above have succeeded.
            LinearLayoutCompat consContainer = (LinearLayoutCompat) rootView;

            id = R.id.framMan;
            LinearLayoutCompat framMan = ViewBindings.findChildViewById(rootView, id);
            if (framMan == null) {
                break missingId;
            }

            id = R.id.framNone;
            LinearLayoutCompat framNone = ViewBindings.findChildViewById(rootView, id);
            if (framNone == null) {
                break missingId;
            }

            id = R.id.framWoman;
            LinearLayoutCompat framWoman = ViewBindings.findChildViewById(rootView, id);
            if (framWoman == null) {
                break missingId;
            }

            id = R.id.inMan;
            LinearLayoutCompat inMan = ViewBindings.findChildViewById(rootView, id);
            if (inMan == null) {
                break missingId;
            }

            id = R.id.ivCloseDelete;
            AppCompatImageButton ivCloseDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseDelete == null) {
                break missingId;
            }

            id = R.id.ivIncognito;
            AppCompatImageView ivIncognito = ViewBindings.findChildViewById(rootView, id);
            if (ivIncognito == null) {
                break missingId;
            }

            id = R.id.lnAnimationSelector;
            LinearLayoutCompat lnAnimationSelector = ViewBindings.findChildViewById(rootView, id);
            if (lnAnimationSelector == null) {
                break missingId;
            }

            id = R.id.lnUploadToCloud;
            LinearLayoutCompat lnUploadToCloud = ViewBindings.findChildViewById(rootView, id);
            if (lnUploadToCloud == null) {
                break missingId;
            }

            id = R.id.playProgress;
            ProgressBar playProgress = ViewBindings.findChildViewById(rootView, id);
            if (playProgress == null) {
                break missingId;
            }

            id = R.id.swUploadToCloud;
            SwitchButton swUploadToCloud = ViewBindings.findChildViewById(rootView, id);
            if (swUploadToCloud == null) {
                break missingId;
            }

            id = R.id.tvChangeVoice;
            AppCompatTextView tvChangeVoice = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeVoice == null) {
                break missingId;
            }

            id = R.id.tvMan;
            AppCompatTextView tvMan = ViewBindings.findChildViewById(rootView, id);
            if (tvMan == null) {
                break missingId;
            }

            id = R.id.tvNone;
            AppCompatTextView tvNone = ViewBindings.findChildViewById(rootView, id);
            if (tvNone == null) {
                break missingId;
            }

            id = R.id.tvPremium;
            AppCompatTextView tvPremium = ViewBindings.findChildViewById(rootView, id);
            if (tvPremium == null) {
                break missingId;
            }

            id = R.id.tvPremium1;
            AppCompatTextView tvPremium1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPremium1 == null) {
                break missingId;
            }

            id = R.id.tvRemoveAd;
            AppCompatTextView tvRemoveAd = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoveAd == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUploadToCloud;
            AppCompatTextView tvUploadToCloud = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadToCloud == null) {
                break missingId;
            }

            id = R.id.tvWoman;
            AppCompatTextView tvWoman = ViewBindings.findChildViewById(rootView, id);
            if (tvWoman == null) {
                break missingId;
            }

            id = R.id.viewPlayBg;
            View viewPlayBg = ViewBindings.findChildViewById(rootView, id);
            if (viewPlayBg == null) {
                break missingId;
            }

            id = R.id.viewSelected;
            ConstraintLayout viewSelected = ViewBindings.findChildViewById(rootView, id);
            if (viewSelected == null) {
                break missingId;
            }

            id = R.id.viewSelectedHide1;
            View viewSelectedHide1 = ViewBindings.findChildViewById(rootView, id);
            if (viewSelectedHide1 == null) {
                break missingId;
            }

            id = R.id.viewSelectedHide2;
            View viewSelectedHide2 = ViewBindings.findChildViewById(rootView, id);
            if (viewSelectedHide2 == null) {
                break missingId;
            }

            id = R.id.viewSelectedHide3;
            View viewSelectedHide3 = ViewBindings.findChildViewById(rootView, id);
            if (viewSelectedHide3 == null) {
                break missingId;
            }

            id = R.id.viewSelectedHide4;
            View viewSelectedHide4 = ViewBindings.findChildViewById(rootView, id);
            if (viewSelectedHide4 == null) {
                break missingId;
            }

            id = R.id.viewSpace;
            View viewSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewSpace == null) {
                break missingId;
            }

            id = R.id.viewUploadToCloud;
            View viewUploadToCloud = ViewBindings.findChildViewById(rootView, id);
            if (viewUploadToCloud == null) {
                break missingId;
            }

            // At this point the 33 looked-up views are all non-null and consContainer is the root,
            // so every field the constructor sets is non-null; the root is cast again for the
            // rootView field.
            return new CustomVoiceRecordBinding((LinearLayoutCompat) rootView, adView, btnRecordResume, btnSend,
                    btnStopRecord, chronometerRecorder, consAnonymous, consContainer, framMan, framNone, framWoman,
                    inMan, ivCloseDelete, ivIncognito, lnAnimationSelector, lnUploadToCloud, playProgress,
                    swUploadToCloud, tvChangeVoice, tvMan, tvNone, tvPremium, tvPremium1, tvRemoveAd, tvTitle,
                    tvUploadToCloud, tvWoman, viewPlayBg, viewSelected, viewSelectedHide1, viewSelectedHide2,
                    viewSelectedHide3, viewSelectedHide4, viewSpace, viewUploadToCloud);
        }
        // Reached only through a break, so id holds the lookup that returned null. getResourceName
        // turns that integer into its package:type/entry name, so the message identifies the view
        // instead of showing a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, means callers of bind and inflate never
        // receive a binding with an empty field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
