/*
 * Builds its own dialog window, fills it with the DialogPath layout through view binding, and
 * sends the clicks of three buttons to one handler. The path is kept only in the fragment
 * arguments. newInstance sets it, and copy, onClick and onViewCreated each read it again, so all
 * three use the same value.
 */
package com.lordanor.callrecorder.ui.settings

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.extinsions.getSystemLanguage
import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import com.lordanor.callrecorder.databinding.DialogPathBinding
import org.koin.android.ext.android.inject

/**
 * Shows the path passed under BUNDLE_PATH and can copy it to the clipboard or change it in
 * FolderPicker, whose result goes to the host activity under [REQUEST_CHANGE_PATH]. Every button
 * closes the dialog.
 */
class PathDialog : DialogFragment(), View.OnClickListener {

    companion object {
        private val TAG = PathDialog::class.java.simpleName

        private const val BUNDLE_PATH = "bundle_path"

        const val REQUEST_CHANGE_PATH = 700

        fun newInstance(path: String): PathDialog {
            return PathDialog().apply {
                // Keeping the path in arguments rather than a field lets it survive the fragment
                // being recreated by the FragmentManager.
                arguments = Bundle().apply { putString(BUNDLE_PATH, path) }
            }
        }
    }

    val pref: PrefsManager by inject()

    private var _binding: DialogPathBinding? = null
    /**
     * Valid only after onCreateView assigns _binding; any earlier access throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private fun copy() {
        // The toast appears before the clip is set, and the clip text is whatever the arguments
        // hold under BUNDLE_PATH.
        Toast.makeText(requireContext(), getString(R.string.text_copied_to_clipboard2), Toast.LENGTH_SHORT).show()

        val clipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("text", arguments?.getString(BUNDLE_PATH))

        clipboardManager.setPrimaryClip(clipData)
    }

    private fun setListener() {
        binding.btnCancel.setOnClickListener(this)
        binding.tvCopy.setOnClickListener(this)
        binding.tvChangePath.setOnClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        val id = v?.id

        when {
            id == binding.btnCancel.id -> dismiss()

            id == binding.tvCopy.id -> {
                copy()
                dismiss()
            }

            id == binding.tvChangePath.id -> {
                // The picker opens in the app's language and theme mode, at the current path.
                requireActivity().startActivityForResult(
                    Intent(requireContext(), FolderPicker::class.java).apply {
                        // FolderPicker constants serve as keys for language and style, while the
                        // start path uses the literal key location.
                        putExtra(FolderPicker.BUNDLE_LANGUAGE, pref.getLanguage(getSystemLanguage()))
                        putExtra(FolderPicker.BUNDLE_STYLE_MODE, pref.getNightMode())
                        putExtra("location", arguments?.getString(BUNDLE_PATH))
                    }, REQUEST_CHANGE_PATH
                )
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        // A placeholder root; DialogFragment sets the view returned by onCreateView as the dialog
        // content.
        val root = LinearLayout(activity)

        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val dialog = android.app.Dialog(requireContext())

        dialog.setContentView(root)

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // Full screen width with the height fitted to the content; the transparent background
            // lets the layout draw its own shape.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(R.style.DialogAnimationPopup)
        }

        // Outside taps do not dismiss it, so the dialog closes through its buttons or the back
        // key.
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates from the fragment's context with no parent, ignoring the supplied inflater and
        // container.
        _binding = DialogPathBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListener()

        // Shows the same argument that the copy and change actions use.
        binding.tvPath.text = arguments?.getString(BUNDLE_PATH)
    }

}
