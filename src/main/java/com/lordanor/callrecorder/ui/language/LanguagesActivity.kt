/*
 * Shows the app's languages as a list, marks the saved one, and on a tap stores the new code,
 * applies the locale and restarts the app at the splash screen. bindView builds the LanguageEntity
 * list from parallel code and flag lists, then sets up the toolbar, the adapter and the extended
 * FAB. The adapter reports a row position that indexes that same list. The FAB starts extended and
 * collapses after a delay; a tap on it sends a suggestion email if it is extended, or re-extends
 * it and schedules another collapse.
 */
package com.lordanor.callrecorder.ui.language

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.base.ui.BaseActivity
import com.lordanor.callrecorder.application.extinsions.bindExtendedScrollFab
import com.lordanor.callrecorder.application.extinsions.sendEmail
import com.lordanor.callrecorder.databinding.ActivityLanguagesBinding
import com.lordanor.callrecorder.ui.splash.SplashActivity
import app.locale.AppLocaleHelper
import java.util.Locale

class LanguagesActivity : BaseActivity<ActivityLanguagesBinding>(ActivityLanguagesBinding::inflate),
    LanguagesAdapter.OnItemClickListener {

    /**
     * Filled once in bindView and handed to the adapter by reference, so a position from
     * onItemClick indexes it directly.
     */
    private val languages = ArrayList<LanguageEntity>()

    override fun bindView(savedInstanceState: Bundle?) {
        val codes = listOf(
            "en", "ar", "de", "ru", "hi", "te", "es",
            "pt", "fa", "fr", "it", "tr", "zh", "ja",
            "ko", "th", "bg", "in", "el", "pl", "ro"
        )

        // Flag drawables, one per entry in codes
        val flags = listOf(
            R.drawable.us, R.drawable.sa, R.drawable.de, R.drawable.ru, R.drawable.`in`,
            R.drawable.`in`, R.drawable.es, R.drawable.pt, R.drawable.ir, R.drawable.fr,
            R.drawable.it, R.drawable.tr, R.drawable.cn, R.drawable.jp, R.drawable.kr,
            R.drawable.th, R.drawable.bg, R.drawable.id, R.drawable.gr, R.drawable.pl, R.drawable.ro
        )

        // Only the language part of the saved locale is compared; if nothing is saved this is null
        // and no row is marked current.
        val currentLang = AppLocaleHelper.getSavedLocale(this)?.language

        codes.forEachIndexed { index, code ->
            val language = Locale(code).displayLanguage
            val languageName = Locale(code).getDisplayName(Locale(code))
            val current = currentLang == code
            val flag = flags[index]
            languages.add(LanguageEntity(language, languageName, code, current, flag))
        }


        setToolbar()
        initAdapter()
        setListeners()
        customEvent.logScreenView()


        // First collapse, so the FAB shows its label for about two seconds after the screen opens.
        shrinkFab()
    }

    private fun initAdapter() {
        binding.rvLanguages.layoutManager = LinearLayoutManager(this)
        binding.rvLanguages.bindExtendedScrollFab(binding.fabLanguage)
        val adapter = LanguagesAdapter(this, languages)
        adapter.setClickListener(this)
        binding.rvLanguages.adapter = adapter
    }

    private fun setListeners() {
        binding.fabLanguage.setOnClickListener {
            // The extended state acts as a mode: a tap on the collapsed FAB only re-expands it to
            // show the label, and the email is sent only from the extended state.
            if (binding.fabLanguage.isExtended) {
                sendEmail(
                    "IntCall ACR (Suggest Language)",
                    "Your favorite language: "
                )
            } else {
                binding.fabLanguage.extend(object : ExtendedFloatingActionButton.OnChangedCallback() {})
                shrinkFab()
            }
        }
    }

    private fun setToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbarLanguage)!!
        setSupportActionBar(toolbar)
        // The !! throws if setSupportActionBar left no action bar installed.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        toolbar.setTitle(R.string.choose_language)
        toolbar.setNavigationOnClickListener { finish() }
    }

    override fun onItemClick(view: View, position: Int) {
        val selected = languages[position]

        if (!selected.isCurrent) {
            // Saved and applied before the restart so the splash screen starts in the new locale;
            // finishAffinity then closes this task's activities so none keeps the old strings.
            pref.saveLanguage(selected.code)
            AppLocaleHelper.setLocale(this, Locale(selected.code))
            startActivity(Intent(this, SplashActivity::class.java))
            finishAffinity()
        }
    }

    // Collapses the FAB back to its icon after a short delay
    private fun shrinkFab() {
        // Posts on the calling thread's looper; on a thread without one the FAB is never shrunk.
        Looper.myLooper()?.let {
            Handler(it).postDelayed({
                // Guards against the activity having closed during the 2000 ms delay.
                if (!isFinishing && !isDestroyed) {
                    binding.fabLanguage.shrink(object :
                        ExtendedFloatingActionButton.OnChangedCallback() {})
                }
            }, 2000)
        }
    }
}
