/*
 * Shows the language picker as a bottom sheet. Once the view exists it builds a LanguageEntity
 * list from parallel code and flag lists and shows it through LanguagesAdapter. A tap saves the
 * code, applies the locale and restarts at SplashActivity. The binding is set in onCreateView, and
 * PrefsManager comes from Koin through a lazy inject, resolved on first use.
 */
package com.lordanor.callrecorder.ui.language

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import com.lordanor.callrecorder.databinding.DialogLanguagesBinding
import com.lordanor.callrecorder.ui.splash.SplashActivity
import app.locale.AppLocaleHelper
import org.koin.android.ext.android.inject
import java.util.Locale

class LanguagesDialog : BottomSheetDialogFragment(), LanguagesAdapter.OnItemClickListener {

    companion object {
        private val TAG = LanguagesDialog::class.java.simpleName
    }

    private var _binding: DialogLanguagesBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private val languages = ArrayList<LanguageEntity>()

    private val pref: PrefsManager by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built, so the bottom-sheet theme takes effect.
        setStyle(STYLE_NORMAL, R.style.VoiceRecorderBottomSheetDialogTheme)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent; the returned root becomes the fragment's view.
        _binding = DialogLanguagesBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val codes = listOf(
            "en", "ar", "de", "ru", "hi", "te", "es",
            "pt", "fa", "fr", "it", "tr", "zh", "ja",
            "ko", "th", "bg", "in", "el"
        )

        // Flag drawables, one per entry in codes
        val flags = listOf(
            R.drawable.us, R.drawable.sa, R.drawable.de, R.drawable.ru, R.drawable.`in`,
            R.drawable.`in`, R.drawable.es, R.drawable.pt, R.drawable.ir, R.drawable.fr,
            R.drawable.it, R.drawable.tr, R.drawable.cn, R.drawable.jp, R.drawable.kr,
            R.drawable.th, R.drawable.bg, R.drawable.id, R.drawable.gr
        )

        // A null saved locale leaves every row unmarked, since no code equals null.
        val currentLang = AppLocaleHelper.getSavedLocale(requireContext())?.language

        codes.forEachIndexed { index, code ->
            val language = Locale(code).displayLanguage
            val languageName = Locale(code).getDisplayName(Locale(code))
            val current = currentLang == code
            val flag = flags[index]
            languages.add(LanguageEntity(language, languageName, code, current, flag))
        }

        initAdapter()
    }


    private fun initAdapter() {
        binding.rvLanguages.layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets this list by reference, so positions in onItemClick index it directly.
        val adapter = LanguagesAdapter(requireContext(), languages)
        adapter.setClickListener(this)
        binding.rvLanguages.adapter = adapter
    }

    override fun onItemClick(view: View, position: Int) {
        val selected = languages[position]

        // As in LanguagesActivity: the code is saved and the app restarts at the splash screen in
        // the new locale. Tapping the current language does nothing.
        if (!selected.isCurrent) {
            pref.saveLanguage(selected.code)
            AppLocaleHelper.setLocale(requireContext(), Locale(selected.code))
            startActivity(Intent(requireContext(), SplashActivity::class.java))
            // The fragment cannot end the task itself, so the host activity's finishAffinity
            // closes the old screens after the splash screen is started.
            requireActivity().finishAffinity()
        }
    }
}
