/*
 * Feeds push payloads through OneSignal under Robolectric and checks two outcomes. For a tap,
 * click returns the activity the application then started. For a received push, shown reads what
 * the NotificationManager shadow holds. Payloads are plain JSON strings, so each test controls the
 * type, version and language fields. The tests also vary the user's subscribed and notification
 * settings to check that a push is routed, shown or dropped.
 */
package com.lordanor.callrecorder

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.lordanor.callrecorder.data.local.prefs.PrefsManagerRepository
import com.lordanor.callrecorder.ui.purchase.PurchasesActivity
import com.lordanor.callrecorder.ui.splash.SplashActivity
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    /** The user taps a push with this payload; the screen the app starts. */
    private fun click(data: String, url: String? = null): Intent? {
        // url is passed as the launch URL next to the data; the last case expects no activity to
        // start when it is set.
        OneSignal.clickNotification(url, JSONObject(data))
        return shadowOf(app).nextStartedActivity
    }

    private fun shown(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Every push carries the same title and body, "News" and "Read more", so a test can tell the
     * notification's own text from text taken out of the payload.
     */
    private fun push(data: String) = OneSignal.receiveNotification(app, OSNotification("News", "Read more", JSONObject(data)))

    @Test
    fun eachPushTypeOpensItsScreen() {
        // Types 1 and the unknown 9 fall back to splash, 2 opens purchases, 3 views the payload's
        // url and 4 opens the market page for this package.
        assertEquals(SplashActivity::class.java.name, click("""{"type":1}""")!!.component!!.className)
        val purchases = click("""{"type":2,"without_discount":0}""")!!
        assertEquals(PurchasesActivity::class.java.name, purchases.component!!.className)
        assertTrue(purchases.getBooleanExtra("bundle_without_discount", false))
        val page = click("""{"type":3,"url":"https://example.org/news"}""")!!
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://example.org/news", page.dataString)
        assertEquals("market://details?id=${app.packageName}", click("""{"type":4}""")!!.dataString)
        assertEquals(SplashActivity::class.java.name, click("""{"type":9}""")!!.component!!.className)
        // a payload without a type is bad: splash
        assertEquals(SplashActivity::class.java.name, click("""{"url":"x"}""")!!.component!!.className)
        // a push with a launch URL is left to the SDK
        assertNull(click("""{"type":2}""", url = "https://example.org"))
    }

    @Test
    @Config(qualifiers = "ar")
    fun anArabicPushShowsTheArabicTitleAndBodyOrItsOwnWithoutThem() {
        // Under the ar qualifier, the title_ar and message_ar fields replace the notification's
        // title and body.
        push("""{"title_ar":"عنوان","message_ar":"نص"}""")
        val extras = shown().single().extras
        assertEquals("عنوان", extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("نص", extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // A push with no _ar fields keeps its own title and body. It is looked up among all shown
        // notifications because the first push is still posted.
        push("""{"type":1}""")
        val own = shown().map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() to it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }
        assertTrue(("News" to "Read more") in own)
    }

    @Test
    fun oldVersionsPremiumOffersAndPushesWithNotificationsOffAreDropped() {
        val prefs = PrefsManagerRepository(app)
        // Of the two pushes that differ only by version, exactly one is shown; only the count is
        // asserted.
        push("""{"version":72}""")
        push("""{"version":73}""")
        assertEquals(1, shown().size)

        // Once subscribed, a type 2 push is dropped and the count stays at one.
        prefs.setSubscribed(true)
        push("""{"type":2}""")
        assertEquals(1, shown().size)

        // With general notifications off, even a plain type 1 push is dropped.
        prefs.setGeneralNotificationEnabled(false)
        push("""{"type":1}""")
        assertEquals(1, shown().size)
    }
}
