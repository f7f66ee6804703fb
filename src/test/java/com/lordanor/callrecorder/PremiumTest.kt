/*
 * Drives the premium flow under Robolectric: the main screen's ad slots and crown, the purchases
 * screen's subscribe, restore and auto-purchase paths, plan prices read from the Firestore
 * purchases collection, and where the rating dialog sends the user. Tests that buy something run
 * with the PayingStore shadow, and boughtProducts reads the purchases it records. tearDown empties
 * that list, drops the purchases collection from the Firestore instance by reflection, destroys
 * every main screen a test opened and stops Koin, so no test sees another test's purchases, plans
 * or screens. Premium state is always read back through a freshly built PrefsManagerRepository.
 */
package com.lordanor.callrecorder

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RatingBar
import com.google.android.gms.ads.AdView
import com.google.firebase.firestore.FirebaseFirestore
import com.lordanor.callrecorder.data.local.prefs.PrefsManagerRepository
import com.lordanor.callrecorder.ui.main.MainActivity
import com.lordanor.callrecorder.ui.purchase.PurchasesActivity
import com.lordanor.callrecorder.ui.rating.RatingDialog
import com.lordanor.callrecorder.ui.splash.SplashActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * pref builds a new PrefsManagerRepository on every access, so each check reads what is stored
     * rather than a value the test holds.
     */
    private val pref get() = PrefsManagerRepository(app)

    private fun boughtProducts() = PayingStore.purchases

    /**
     * Every main screen built by main() is kept here so tearDown can pause, stop and destroy it; a
     * test that replaces the screen removes its entry first.
     */
    private val mains = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        // a main screen left open by another test class would make this one finish itself
        MainActivity.isActive = false
    }

    @After
    fun tearDown() {
        mains.forEach { it.pause().stop().destroy() }
        PayingStore.purchases.clear()
        // Reads the instance's collections map by reflection and drops the purchases entry, so
        // plan documents written by one test do not reach the next.
        ReflectionHelpers.getField<MutableMap<String, *>>(FirebaseFirestore.getInstance(), "collections").remove("purchases")
        stopKoin()
    }

    /**
     * Runs the tasks queued on the paused main looper that are due now; tasks scheduled for later
     * stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The main screen, once its list has loaded on its worker thread. */
    private fun main(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        mains += controller
        // The list loads on a worker thread, so this polls for up to five seconds: each turn runs
        // queued main-thread work and then sleeps 20 ms so the worker can post. If time runs out
        // it returns anyway and the test's own checks fail.
        val end = System.currentTimeMillis() + 5000
        while (controller.get().binding.progress.visibility == View.VISIBLE && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        idle()
        return controller.get()
    }

    /**
     * Builds the purchases screen from the given intent, then idles so the main-thread work posted
     * during setup runs before the test acts.
     */
    private fun purchases(intent: Intent): PurchasesActivity =
        Robolectric.buildActivity(PurchasesActivity::class.java, intent).setup().get().also { idle() }

    /**
     * The two flags reach the screen only as the extras that PurchasesActivity.createIntent
     * builds; the explicit intent names the class.
     */
    private fun purchases(autoPurchase: Boolean, withoutDiscount: Boolean) = purchases(
        Intent(app, PurchasesActivity::class.java).putExtras(PurchasesActivity.createIntent(autoPurchase, withoutDiscount))
    )

    /**
     * Each read of nextStartedActivity removes one intent, so the empty loop drains everything
     * startup queued and the next read sees only what the following click starts.
     */
    private fun MainActivity.drainStarted() = apply { while (shadowOf(this).nextStartedActivity != null) Unit }

    /**
     * Index 2 of compoundDrawablesRelative is the end drawable; the crown counts as shown when
     * that drawable is set.
     */
    private fun MainActivity.hasCrown() = binding.tvAppVersion.compoundDrawablesRelative[2] != null

    @Test
    fun newUserIsNotPremiumAndSeesAdsInBothSlots() {
        val main = main()
        assertFalse(pref.isPremium())
        for (slot in listOf(main.binding.adView, main.binding.adView2)) {
            assertEquals(View.VISIBLE, slot.visibility)
            val ad = slot.getChildAt(0) as AdView
            assertTrue(ad.childCount > 0)
            // an automatic refresh reports the ad loaded again
            val children = slot.childCount
            // Calling onAdLoaded by hand plays a repeated load; the slot's child count must not
            // change, so a refresh adds no second view.
            ad.adListener.onAdLoaded()
            assertEquals(children, slot.childCount)
        }
        assertFalse(main.hasCrown())
    }

    @Test
    @Config(shadows = [PayingStore::class])
    fun paidPurchaseFromTheDrawerMakesUserPremiumAndAdsGo() {
        // drainStarted clears the intents queued at startup, so the read after the drawer click
        // returns the purchases intent.
        val main = main().drainStarted()
        main.requireViewById<View>(R.id.viewGoPremium).performClick()
        val toPurchases = shadowOf(main).nextStartedActivity
        assertEquals(PurchasesActivity::class.java.name, toPurchases.component?.className)

        // The intent the drawer started is fed to a real PurchasesActivity, so the screen runs
        // with exactly the extras the drawer set.
        val screen = purchases(toPurchases)
        screen.binding.btnSubscribe.performClick()
        idle()
        assertTrue(pref.isPremium())
        // After the purchase the screen starts SplashActivity, which this test treats as the app
        // restarting.
        assertEquals(SplashActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)

        // Main after the restart: the store's check keeps the purchase, the slots stay empty
        mains.removeAt(0).pause().stop().destroy()
        val paid = main()
        assertTrue(pref.isPremium())
        for (slot in listOf(paid.binding.adView, paid.binding.adView2)) {
            assertEquals(View.GONE, slot.visibility)
            assertEquals(0, slot.childCount)
        }
        assertTrue(paid.hasCrown())
    }

    @Test
    fun restoreWithNoPurchasesStaysUnpaid() {
        // This test runs without the PayingStore shadow, and the restore is expected to find
        // nothing: a no-purchase toast, no premium and no started screen.
        val screen = purchases(false, true)
        screen.binding.btnRestore.performClick()
        idle()
        assertEquals(app.getString(R.string.text_no_purchase), ShadowToast.getTextOfLatestToast())
        assertFalse(pref.isPremium())
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    @Config(shadows = [PayingStore::class])
    fun restoreFindsAnEarlierPurchase() {
        purchases(false, true).binding.btnSubscribe.performClick()
        idle()
        // Clearing the subscribed flag means premium can only come back through the restore of the
        // purchase made just above.
        pref.setSubscribed(false)

        val screen = purchases(false, true)
        screen.binding.btnRestore.performClick()
        idle()
        assertTrue(pref.isPremium())
        assertEquals(SplashActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    @Config(shadows = [PayingStore::class])
    fun autoPurchaseFollowsTheAutoPayFlag() {
        // The stored auto-pay flag together with the autoPurchase extra must make the screen buy
        // on open with no tap; exactly one purchase, the one-year product, may be recorded.
        pref.setAutoPay(true)
        purchases(true, false)
        assertTrue(pref.isPremium())
        // Purchases are kept as JSON text, so the product id is matched as the quoted key and
        // value.
        assertTrue(boughtProducts().single().contains("\"productId\":\"one_year_premium\""))
    }

    @Test
    @Config(shadows = [PayingStore::class])
    fun eachScreenSubscribesToThePlansOfItsOwnOffer() {
        // The first screen opens with withoutDiscount set and is bought with no card picked; the
        // second opens without it, has cons3 picked and must buy the one-year plan. bought lists
        // purchases in the order they were made.
        pref.setWithoutDiscount(true)
        purchases(false, true).binding.btnSubscribe.performClick()
        idle()
        val plain = purchases(false, false)
        plain.binding.cons3.performClick()
        plain.binding.btnSubscribe.performClick()
        idle()
        val bought = boughtProducts()
        assertTrue(bought[0].contains("\"productId\":\"six_months_premium_without_discount\""))
        assertTrue(bought[1].contains("\"productId\":\"one_year_premium\""))
    }

    @Test
    fun eachPlanCardShowsItsOwnPriceAndBadge() {
        // Plan documents are written before the screen opens, so its first load reads them;
        // tearDown removes the collection afterwards.
        val plans = FirebaseFirestore.getInstance().collection("purchases")
        plans.document("month").set(mapOf("sku" to "one_month_premium", "price" to "$2.99"))
        plans.document("six").set(mapOf("sku" to "six_months_premium", "price" to "$9.99", "discount" to "-45%"))
        val screen = purchases(false, false)
        // cons1 selects the month, cons2 the six months
        assertEquals("$2.99", screen.binding.tvMonthPrice1.text.toString())
        assertEquals("$9.99", screen.binding.tvMonthPrice2.text.toString())
        assertEquals("-45%", screen.binding.tvSaveOffer2.text.toString())
    }

    @Test
    fun subscribeBeforeThePlansArriveLoadsThemWithoutBuying() {
        // create() leaves the store's answers queued, so the tap comes before the plans are known
        val screen = Robolectric.buildActivity(PurchasesActivity::class.java,
            Intent(app, PurchasesActivity::class.java).putExtras(PurchasesActivity.createIntent(false, true)))
            .create().get()
        // With the store's answers still queued no plan is known yet, so the tap must neither buy
        // nor close the screen.
        screen.binding.btnSubscribe.performClick()
        idle()
        assertFalse(pref.isPremium())
        assertFalse(screen.isFinishing)
    }

    /**
     * Opens the rating dialog from the drawer, sets the bar to the given stars and submits. It
     * returns the next activity the main screen started, and each caller also expects the stored
     * rating time to be 0 after submitting.
     */
    private fun rateFromTheDrawer(stars: Float): Intent? {
        val main = main().drainStarted()
        main.requireViewById<View>(R.id.tvRateUs).performClick()
        idle()
        val dialog = main.supportFragmentManager.findFragmentByTag(RatingDialog.tag) as RatingDialog
        dialog.requireView().requireViewById<RatingBar>(R.id.ratingBar).rating = stars
        dialog.requireView().requireViewById<View>(R.id.btnSubmit).performClick()
        idle()
        assertEquals(0L, pref.getRatingTime())
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun fiveStarsOpenTheStorePage() {
        val next = rateFromTheDrawer(5f)
        assertEquals(Intent.ACTION_VIEW, next?.action)
        // Five stars open the market: details URI for this package.
        assertEquals("market://details?id=${app.packageName}", next?.dataString)
    }

    @Test
    fun twoStarsOpenTheFeedbackMail() {
        val next = rateFromTheDrawer(2f)
        assertNotNull(next)
        // Two stars build an ACTION_SEND intent whose selector carries mailto: data; the body must
        // contain the star count as "Review: 2".
        assertEquals(Intent.ACTION_SEND, next!!.action)
        assertEquals("mailto:", next.selector?.dataString)
        assertTrue(next.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Review: 2"))
    }
}
