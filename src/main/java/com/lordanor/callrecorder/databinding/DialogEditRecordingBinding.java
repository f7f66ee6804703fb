/*
 * Gives typed access to the dialog_edit_recording views: an auto-complete name field, a note
 * field, a counter text for each, and cancel and OK buttons inside a CardView. inflate builds the
 * layout from the resource and passes its root to bind, which looks up all six children by id. The
 * binding is built only when each child is present; otherwise the first missing id, in lookup
 * order, is named in a NullPointerException.
 */
package com.lordanor.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordanor.callrecorder.R;

/**
 * View binding class for dialog_edit_recording
 */
public final class DialogEditRecordingBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to CardView; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatAutoCompleteTextView etEnterName;

  @NonNull
  public final AppCompatEditText etEnterNote;

  @NonNull
  public final AppCompatTextView tvNameCount;

  @NonNull
  public final AppCompatTextView tvNoteCount;

  /**
   * Private, so every instance comes from bind with all six views already checked non-null.
   */
  private DialogEditRecordingBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnOk, @NonNull AppCompatAutoCompleteTextView etEnterName,
      @NonNull AppCompatEditText etEnterNote, @NonNull AppCompatTextView tvNameCount,
      @NonNull AppCompatTextView tvNoteCount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etEnterName = etEnterName;
    this.etEnterNote = etEnterNote;
    this.tvNameCount = tvNameCount;
    this.tvNoteCount = tvNoteCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the root itself. A non-null parent only supplies its layout params,
    // and the addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.dialog_edit_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditRecordingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for all failed lookups: each break skips the remaining
    // lookups and the return.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.etEnterName;
      // The name field is typed as AppCompatAutoCompleteTextView, so the layout must declare that
      // class for etEnterName or the assignment throws ClassCastException.
      AppCompatAutoCompleteTextView etEnterName = ViewBindings.findChildViewById(rootView, id);
      if (etEnterName == null) {
        break missingId;
      }

      id = R.id.etEnterNote;
      AppCompatEditText etEnterNote = ViewBindings.findChildViewById(rootView, id);
      if (etEnterNote == null) {
        break missingId;
      }

      id = R.id.tvNameCount;
      AppCompatTextView tvNameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCount == null) {
        break missingId;
      }

      id = R.id.tvNoteCount;
      AppCompatTextView tvNoteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteCount == null) {
        break missingId;
      }

      return new DialogEditRecordingBinding((CardView) rootView, btnCancel, btnOk, etEnterName,
          etEnterNote, tvNameCount, tvNoteCount);
    }
    // Only reached after a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
