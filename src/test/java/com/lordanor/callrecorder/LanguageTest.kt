/*
 * Robolectric tests of the language chooser in LanguagesActivity and LanguagesDialog. Picking a
 * row saves the language code through PrefsManagerRepository, finishes the screen and starts
 * SplashActivity. afterSplash() then follows the splash to the screen it opens, so the locale
 * there can be checked. Rows are addressed by adapter position (2 is German, 9 is French), and a
 * row counts as marked when its checkbox is visible. Further tests check that the saved or the
 * system language is marked and cover the suggest-language button.
 */
package com.lordanor.callrecorder

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lordanor.callrecorder.data.local.prefs.PrefsManagerRepository
import com.lordanor.callrecorder.ui.language.LanguagesActivity
import com.lordanor.callrecorder.ui.language.LanguagesDialog
import com.lordanor.callrecorder.ui.splash.SplashActivity
import com.lordanor.callrecorder.ui.welcome.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Choosing the app's language in LanguagesActivity and LanguagesDialog. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The tests seed and read the saved language through this repository, before and after the
     * screens run.
     */
    private val pref = PrefsManagerRepository(app)

    @After
    fun tearDown() = stopKoin()

    /** The list's rows, laid out, by language code order (en, ar, de, ...). */
    private fun rows(list: RecyclerView): List<View> {
        // Width is exact at 720 px, and a 0 spec is UNSPECIFIED. The 10000 px layout height gives
        // every row room, so each position has a view holder and the !! below does not throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 720, 10000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun languagesList(activity: Activity) = rows(activity.findViewById(R.id.rvLanguages)!!)

    /**
     * Returns the positions whose checkbox is visible; the tests expect exactly one.
     */
    private fun marked(rows: List<View>) =
        rows.indices.filter { rows[it].findViewById<View>(R.id.checkbox)!!.visibility == View.VISIBLE }

    /**
     * The first locale of the activity's configuration is the one its resources are loaded in.
     */
    private fun language(activity: Activity) = activity.resources.configuration.locales[0].language

    /** Splash decides after a second on its timer thread; returns the screen it starts. */
    private fun afterSplash(intent: Intent): Activity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // Polls for up to 5 s of wall-clock time, because the splash's delay runs on its own
        // thread and not on the looper. The first intent the splash starts is built into a real
        // activity with that same intent.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(splash).nextStartedActivity?.let {
                @Suppress("UNCHECKED_CAST")
                val screen = Class.forName(it.component!!.className) as Class<out Activity>
                return Robolectric.buildActivity(screen, it).setup().get()
            }
            Thread.sleep(50)
        }
        throw AssertionError("Splash started no screen")
    }

    @Test
    fun choosingALanguageStoresItAndTheNextScreensAreInIt() {
        val languages = Robolectric.buildActivity(LanguagesActivity::class.java).setup().get()
        // Position 2 is German, as the saved "de" below confirms.
        languagesList(languages)[2].performClick()

        assertEquals("de", pref.getLanguage("en"))
        assertTrue(languages.isFinishing)
        val next = shadowOf(languages).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component?.className)

        val welcome = afterSplash(next)
        assertEquals("de", language(welcome))
        // Strings that have a German translation are shown in German.
        assertEquals("Abbrechen", welcome.getString(android.R.string.cancel))
    }

    @Test
    fun theListMarksTheSavedLanguageAndChoosingItAgainChangesNothing() {
        // Saved before the screen opens, so the list must read it when it is created.
        pref.saveLanguage("fr")
        val languages = Robolectric.buildActivity(LanguagesActivity::class.java).setup().get()
        val rows = languagesList(languages)
        assertEquals(listOf(9), marked(rows))

        // Tapping the language already saved neither finishes the screen nor restarts the app.
        rows[9].performClick()
        assertFalse(languages.isFinishing)
        assertNull(shadowOf(languages).nextStartedActivity)
    }

    /**
     * The qualifier makes French the device language; with nothing saved, the list and the
     * activity follow it.
     */
    @Test
    @Config(qualifiers = "fr")
    fun withoutAChoiceTheSystemLanguageIsMarkedAndUsed() {
        val languages = Robolectric.buildActivity(LanguagesActivity::class.java).setup().get()
        assertEquals(listOf(9), marked(languagesList(languages)))
        assertEquals("fr", language(languages))
    }

    @Test
    fun theDialogMarksTheSavedLanguageAndChoosesAnother() {
        pref.saveLanguage("de")
        val host = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val dialog = LanguagesDialog()
        dialog.show(host.supportFragmentManager, "languages")
        // Idling commits the fragment transaction, so requireView() has a view.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = rows(dialog.requireView().findViewById(R.id.rvLanguages)!!)
        assertEquals(listOf(2), marked(rows))

        rows[9].performClick()
        assertEquals("fr", pref.getLanguage("en"))
        // The dialog finishes its host activity, not only itself, and restarts from the splash.
        assertTrue(host.isFinishing)
        assertEquals(SplashActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
    }

    @Test
    fun suggestALanguageOpensAnEmailOnceTheButtonIsExtended() {
        val languages = Robolectric.buildActivity(LanguagesActivity::class.java).setup().get()
        val fab = languages.findViewById<View>(R.id.fabLanguage)!!

        // Two seconds after opening the button shrinks; a tap then only extends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        fab.performClick()
        assertNull(shadowOf(languages).nextStartedActivity)

        // The second tap, now on the extended button, opens the email chooser.
        fab.performClick()
        val chooser = shadowOf(languages).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto", email.selector?.data?.scheme)
        assertEquals("IntCall ACR (Suggest Language)", email.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
