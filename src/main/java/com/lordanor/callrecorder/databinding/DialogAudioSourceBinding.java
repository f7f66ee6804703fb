/*
 * Binds the dialog_audio_source layout, whose top view is a CardView, to final fields for a
 * button, a RadioGroup, a title text view and four RadioButtons. inflate builds the tree and
 * passes it to bind. bind finds the seven children by ID in field order and either builds the
 * binding or throws a NullPointerException naming the first ID it could not find.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordanor.callrecorder.R;

/**
 * Instances come only from bind, which checks every child against null before the private
 * constructor runs; the fields never change afterwards.
 */
public final class DialogAudioSourceBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final RadioGroup group;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final RadioButton voiceCall;

    @NonNull
    public final RadioButton voiceCommunication;

    @NonNull
    public final RadioButton voiceMicrophone;

    @NonNull
    public final RadioButton voiceRecognition;

    private DialogAudioSourceBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnCancel,
            @NonNull RadioGroup group, @NonNull AppCompatTextView tvTitle, @NonNull RadioButton voiceCall,
            @NonNull RadioButton voiceCommunication, @NonNull RadioButton voiceMicrophone,
            @NonNull RadioButton voiceRecognition) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.group = group;
        this.tvTitle = tvTitle;
        this.voiceCall = voiceCall;
        this.voiceCommunication = voiceCommunication;
        this.voiceMicrophone = voiceMicrophone;
        this.voiceRecognition = voiceRecognition;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAudioSourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the root to parent by hand only when
     * attachToParent is true, in which case parent must not be null.
     */
    @NonNull
    public static DialogAudioSourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_audio_source, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The four RadioButtons are each resolved beneath rootView on their own, not through group, so
     * bind only requires that each exists somewhere in the tree and does not check that they sit
     * inside the RadioGroup.
     */
    @NonNull
    public static DialogAudioSourceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnCancel;
            AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.group;
            RadioGroup group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.voiceCall;
            RadioButton voiceCall = ViewBindings.findChildViewById(rootView, id);
            if (voiceCall == null) {
                break missingId;
            }

            id = R.id.voiceCommunication;
            RadioButton voiceCommunication = ViewBindings.findChildViewById(rootView, id);
            if (voiceCommunication == null) {
                break missingId;
            }

            id = R.id.voiceMicrophone;
            RadioButton voiceMicrophone = ViewBindings.findChildViewById(rootView, id);
            if (voiceMicrophone == null) {
                break missingId;
            }

            id = R.id.voiceRecognition;
            RadioButton voiceRecognition = ViewBindings.findChildViewById(rootView, id);
            if (voiceRecognition == null) {
                break missingId;
            }

            // The root is cast to CardView only after all seven lookups succeed, so a top element
            // of another type fails here with ClassCastException rather than with the missing-ID
            // exception.
            return new DialogAudioSourceBinding((CardView) rootView, btnCancel, group, tvTitle, voiceCall,
                    voiceCommunication, voiceMicrophone, voiceRecognition);
        }
        // id still holds the failed lookup; for example, it holds R.id.voiceCall when btnCancel,
        // group and tvTitle were found and voiceCall was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
