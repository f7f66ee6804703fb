/*
 * Robolectric tests of the FAQ screen and of the other information screens. Before each test two
 * FAQ documents are written to the Firestore "faq" collection. open() starts FAQActivity and idles
 * the main looper, and rows() idles again and binds each laid-out child of the RecyclerView so its
 * question and answer views can be read. The tests check the order of the questions, expanding an
 * answer on tap, search, the contact chooser, and that the other screens show a known string or
 * load a page.
 */
package com.lordanor.callrecorder

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.firestore.FirebaseFirestore
import com.lordanor.callrecorder.databinding.ItemFaqBinding
import com.lordanor.callrecorder.ui.about.AboutActivity
import com.lordanor.callrecorder.ui.callerId.CallerIdActivity
import com.lordanor.callrecorder.ui.faq.FAQActivity
import com.lordanor.callrecorder.ui.location.LocationActivity
import com.lordanor.callrecorder.ui.privacy.PrivacyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FaqTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The shared FAQ collection, as the store holds it; the device language (en) has none of its own. */
    @Before
    fun store() {
        // "b" is written before "a", so the order the first test expects does not come from
        // insertion order alone.
        val faq = FirebaseFirestore.getInstance().collection("faq")
        faq.document("b").set(mapOf("i" to 2, "q" to "How do I back up?", "a" to "Sign in on the backup screen."))
        faq.document("a").set(mapOf("i" to 1, "q" to "Why is a call silent?", "a" to "Choose another audio source."))
    }

    /**
     * The app's Koin context is global; stopping it after each test lets the next test's
     * application start it again.
     */
    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Only children the RecyclerView has laid out are returned, so this reads the visible rows,
     * not the whole adapter.
     */
    private fun rows(activity: FAQActivity): List<ItemFaqBinding> {
        idle()
        val list = activity.binding.rvFAQ
        return (0 until list.childCount).map { ItemFaqBinding.bind(list.getChildAt(it)) }
    }

    private fun open(): FAQActivity = Robolectric.buildActivity(FAQActivity::class.java).setup().get().also { idle() }

    @Test
    fun listsTheStoredQuestionsInOrderAndATapShowsTheAnswer() {
        val activity = open()
        // A hidden progress bar shows the load has finished before the rows are read.
        assertEquals(View.GONE, activity.binding.progressBar.visibility)
        val rows = rows(activity)
        assertEquals(listOf("Why is a call silent?", "How do I back up?"), rows.map { it.tvQuestion.text.toString() })
        assertEquals(View.GONE, rows[0].tvAnswer.visibility)

        // The rows are read again after the click, so the check sees whatever view now sits at
        // position 0.
        rows[0].root.performClick()
        val answer = rows(activity)[0].tvAnswer
        assertEquals(View.VISIBLE, answer.visibility)
        assertEquals("Choose another audio source.", answer.text.toString())
    }

    @Test
    fun searchFiltersByQuestionOrAnswer() {
        val activity = open()
        // The upper-case query matches only the lower-case "audio" in an answer, so this checks
        // case-insensitive matching on answer text. The loop polls wall-clock time for up to 5 s,
        // idling the looper on each pass, until one row remains.
        activity.binding.etSearch.setText("AUDIO")
        val end = System.currentTimeMillis() + 5000
        while (rows(activity).size != 1 && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(listOf("Why is a call silent?"), rows(activity).map { it.tvQuestion.text.toString() })
    }

    @Test
    fun contactButtonOpensAnEmailToSupport() {
        val activity = open()
        activity.binding.fabContactUs.performClick()
        // nextStartedActivity returns the latest intent the activity started, here the chooser
        // that wraps the email.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        assertEquals(listOf("support@mail.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // The send intent carries the extras, while its mailto selector limits the chooser to
        // email apps.
        assertEquals("mailto", email.selector!!.data!!.scheme)
    }

    @Test
    fun informationScreensShowTheirLayouts() {
        // findViewsWithText matches any view whose text contains the string, ignoring case. The
        // assertion needs a match that is a shown TextView, and the class name labels a failure.
        fun shows(type: Class<out AppCompatActivity>, text: Int) {
            val activity = Robolectric.buildActivity(type).setup().get()
            idle()
            val content = activity.findViewById<View>(android.R.id.content)
            val found = ArrayList<View>()
            content.findViewsWithText(found, app.getString(text), View.FIND_VIEWS_WITH_TEXT)
            assertTrue(type.simpleName, found.any { it is TextView && it.isShown })
        }
        shows(AboutActivity::class.java, R.string.about_app_desc)
        shows(CallerIdActivity::class.java, R.string.app_name)
        shows(LocationActivity::class.java, R.string.text_call_location)

        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        assertEquals("https://policy.example/home", shadowOf(privacy.binding.webView).lastLoadedUrl)
    }
}
