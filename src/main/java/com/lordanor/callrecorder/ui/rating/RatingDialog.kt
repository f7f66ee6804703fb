/*
 * Shows a non-cancelable rating dialog whose star bar drives a smiley, and sends a submitted
 * rating either to the store page or to a feedback message. onCreateDialog builds a transparent
 * window with no title, onCreateView inflates the layout shown in it, and onViewCreated wires the
 * listeners once the binding exists. The companion flags isActive and hasJustRated let other code
 * see whether the dialog is showing and whether a rating was sent.
 */
package com.lordanor.callrecorder.ui.rating

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RatingBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.extinsions.openPlayStore
import com.lordanor.callrecorder.application.extinsions.sendFeedback
import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import com.lordanor.callrecorder.databinding.DialogRatingBinding
import events.CustomEvent
import org.koin.android.ext.android.inject

class RatingDialog : DialogFragment() {

    companion object {

        private val TAG = RatingDialog::class.java.simpleName
        val tag get() = TAG
        /**
         * Shared by every instance and written only by onViewCreated (true) and onDismiss (false),
         * so it reports whichever dialog changed it last.
         */
        var isActive = false
            private set

        // Set once a rating is submitted in this process
        private var hasJustRated = false

        fun isHasJustRated() = hasJustRated

        /**
         * With isCancelable false, back presses do not dismiss it, so only the two buttons close
         * the dialog.
         */
        fun newInstance(): RatingDialog {
            return RatingDialog().apply {
                arguments = Bundle()
                isCancelable = false
            }
        }
    }

    val pref: PrefsManager by inject()
    val customEvent: CustomEvent by inject()
    private var _binding: DialogRatingBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private fun setListeners() {
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            // Never allow less than one star
            if (rating < 1) {
                binding.ratingBar.rating = 1F
            }
            // The smiley index is one below the star count, so one star maps to 0 and, for
            // example, four stars map to 3.
            binding.smileyView.setSmiley(binding.ratingBar.rating - 1)
        }
        binding.btnNotNow.setOnClickListener {
            // A stored zero means a rating was already submitted, so "not now" leaves it at zero;
            // any other value is replaced with the current time.
            if (pref.getRatingTime() != 0L)
                pref.setRatingTime(System.currentTimeMillis())
            dismiss()
        }
        binding.btnSubmit.setOnClickListener {
            customEvent.trackRating(binding.ratingBar.rating.toString())
            // Ratings of 4 or more open the store page. For example, 3.5 stars goes to feedback
            // with rated = 3, because toInt truncates.
            if (binding.ratingBar.rating >= 4) {
                requireActivity().openPlayStore()
            } else {
                requireActivity().sendFeedback(
                    message = "More details about your feedback...",
                    rated = binding.ratingBar.rating.toInt()
                )
            }
            pref.setRatingTime(0L)
            hasJustRated = true
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = RelativeLayout(activity)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The empty RelativeLayout is only a placeholder: DialogFragment later sets the view
        // returned by onCreateView as this dialog's content, and the transparent background lets
        // that layout draw its own shape.
        val dialog = Dialog(requireContext())
        dialog.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(view)
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        }
        dialog.window?.setWindowAnimations(R.style.DialogAnimationPopup)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (view != null) {
            (view?.parent as ViewGroup).removeView(view)
        }

        _binding = DialogRatingBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isActive = false
    }

    override fun onStart() {
        super.onStart()
        // Runs after the dialog is shown, and widens the height from the WRAP_CONTENT set in
        // onCreateDialog to the full screen.
        if (dialog != null) {
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setListeners needs the binding, which onCreateView has set by this point.
        isActive = true
        setListeners()
        binding.ratingBar.applyStyle()
    }

    // Stars in the rating colours: filled ones active, empty ones inactive
    private fun RatingBar.applyStyle() {
        progressTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.rating_active))
        secondaryProgressTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.rating_inactive))
        progressBackgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.rating_inactive))
    }
}
