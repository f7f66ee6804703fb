/*
 * Provides an abstract activity base that applies the stored language and night mode, inflates the
 * subclass's view binding, and offers keyboard, loading-dialog, menu and ad helpers. For
 * MainActivity only, onCreate connects a Play Billing client. When setup reports OK, checkVIP
 * queries the subscription purchase history, and checkVipResult then calls handleUserIsVIP or
 * handleUserIsNotVIP. Those update the shared isVIP flag, the prefs, the tags and the main
 * screen's views and ad slots. onPurchasesUpdated marks a fresh purchase as VIP, acknowledges it
 * and restarts the app at SplashActivity. isVIP starts from a stored pref in every onCreate and is
 * later corrected by the billing result, and the ad loaders read it.
 */
package com.lordanor.callrecorder.application.base.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.extinsions.getSystemLanguage
import com.lordanor.callrecorder.application.extinsions.hideView
import com.lordanor.callrecorder.application.extinsions.isRtl
import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import com.lordanor.callrecorder.databinding.DialogLoadingBinding
import com.lordanor.callrecorder.ui.main.MainActivity
import com.lordanor.callrecorder.ui.purchase.PurchasesActivity
import com.lordanor.callrecorder.ui.rating.RatingDialog
import com.lordanor.callrecorder.ui.splash.SplashActivity

import logging.AppLogger
import app.locale.AppLocaleHelper
import app.locale.LocaleChangeListener
import app.locale.LocalizationDelegate
import events.CustomEvent
import tagging.TagManager

import org.koin.android.ext.android.inject

import java.util.Locale

/**
 * Subclasses pass their binding's inflate function, such as SomeBinding::inflate. onCreate calls
 * it once and sets its root as content, so binding is only usable from bindView onward.
 */
abstract class BaseActivity<VB : ViewBinding>(val bindingFactory: (LayoutInflater) -> VB) : AppCompatActivity(),
        LocaleChangeListener, PurchasesUpdatedListener {
    /**
     * Called last in onCreate, after binding and the content view are set, so overrides can use
     * binding freely.
     */
    abstract fun bindView(savedInstanceState: Bundle?)
    lateinit var baseActivity: Activity
    private val localizationDelegate = LocalizationDelegate(this)
    lateinit var binding: VB

    val pref: PrefsManager by inject()
    val customEvent: CustomEvent by inject()

    companion object {
        // Lives in the companion, so every BaseActivity shares one value: a purchase seen in one
        // activity changes ad behaviour in all of them. Each onCreate overwrites it from
        // pref.isFirstRun().
        var isVIP: Boolean = false

        const val TAG = "BaseActivity"
    }

    /**
     * Only assigned through setupBillingClient. checkVIP dereferences it with !!, so checkVIP must
     * only run after a client has been assigned.
     */
    var billingClient: BillingClient? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    override fun getApplicationContext(): Context {
        // Routed through the localization delegate, like getResources below, so lookups made
        // through these follow the chosen app language.
        return localizationDelegate.getApplicationContext(super.getApplicationContext())
    }

    override fun getResources(): Resources {
        return localizationDelegate.getResources(super.getResources())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //set language
        localizationDelegate.addOnLocaleChangedListener(this)
        // The delegate and the locale are set before super.onCreate, so the first inflation
        // already uses the stored language; pref.getLanguage receives the system language as its
        // argument.
        localizationDelegate.onCreate()
        AppLocaleHelper.setLocale(this, Locale((pref.getLanguage(getSystemLanguage()))))
        // Only on API 24 and below is the decor view forced to RTL when isRtl() reports it; newer
        // versions skip this step.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) if (isRtl()) {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }


        //set theme
        AppCompatDelegate.setDefaultNightMode(pref.getNightMode())


        // The night mode above is set before this call, so the activity is created with the stored
        // theme.
        super.onCreate(savedInstanceState)
        baseActivity = this
        binding = bindingFactory(layoutInflater)
        setContentView(binding.root)
        initBack()


        //handle purchase
        isVIP = pref.isFirstRun()
        // The tag value is inverted: "0" marks VIP and "1" marks non-VIP, matching handleUserIsVIP
        // and handleUserIsNotVIP.
        TagManager.getInstance().addTag("isVIP", if (isVIP) "0" else "1")
        (this as? MainActivity)?.let {
            // Only MainActivity runs the billing check. A ready client goes straight to checkVIP.
            // A client that is not ready, or no client at all, leads to a new one being built, and
            // checkVIP then runs once its setup reports OK.
            billingClient?.let {
                if (it.isReady == true) {
                    checkVIP()
                } else {
                    setupBillingClient()
                }
            } ?: setupBillingClient()

        }
        bindView(savedInstanceState)
    }

    private fun initBack() {
    }


    override fun onResume() {
        super.onResume()
        localizationDelegate.onResume(this)
    }

    override fun onBeforeLocaleChanged() {

    }

    override fun onAfterLocaleChanged() {

    }

    fun setLanguage(language: String?) {
        // A null argument throws NullPointerException here despite the nullable type; the same
        // holds for the Locale overload.
        localizationDelegate.setLanguage(this, language!!)
    }

    fun setLanguage(locale: Locale?) {
        localizationDelegate.setLanguage(this, locale!!)
    }

    fun getCurrentLanguage(): Locale {
        return localizationDelegate.getLanguage(this)
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
    }

    fun hideSoftKeyboard() {
        val inputMethodManager: InputMethodManager = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view the window token passed is null.
        inputMethodManager!!.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    /**
     * Walks the view tree depth-first. Every view that is not an EditText, containers included,
     * gets a touch listener that hides the keyboard and returns false, so the touch still reaches
     * normal handling. Any touch listener already set on those views is replaced.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupUI(view: View) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            view.setOnTouchListener { _, _ ->
                hideSoftKeyboard()
                false
            }
        }

        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView: View = (view as ViewGroup).getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    /**
     * Built lazily on first use by showProgress or hideProgress, so the activity's inflater
     * exists. It is not cancelable, so it closes only through hideProgress or a successful
     * purchase in onPurchasesUpdated.
     */
    val dialog: Dialog by lazy {
        Dialog(this).apply {
            setCancelable(false)
            val binding = DialogLoadingBinding.inflate(this@BaseActivity.layoutInflater)
            val mView = binding.root
            setContentView(mView)
            window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }


    fun showProgress(message: Int) {
        // message is a string resource id. The label is looked up on the same dialog each time, so
        // the last message shown stays until replaced.
        dialog.findViewById<TextView>(R.id.tvLoadingMessage)?.text = getString(message)
        dialog.show()
    }

    fun hideProgress() {
        dialog.dismiss()
    }

    fun showKeyboard() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput toggles, so calling this while the keyboard is already showing hides it;
        // the same applies to showKeyboardImplicit.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    fun showKeyboardImplicit() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    fun initAdmob() {
        // The completion callback receives the initialization status and logs it at error level
        // whatever that status holds.
        MobileAds.initialize(this) {
            Log.e("AdmobTag", "Admob onInitFailed: status code $it")
        }
    }

    /**
     * Starts two independent async queries on the subscription type. Only the purchase-history
     * query feeds checkVipResult.
     */
    private fun checkVIP() {

        val params = SkuDetailsParams.newBuilder().apply {
            setSkusList(arrayListOf("sku_id"))
            setType(BillingClient.SkuType.SUBS)
        }

        billingClient!!.querySkuDetailsAsync(params.build()) { _, skuDetails ->

            skuDetails?.forEach {
                if (it.sku == "sku_id") {
                    val subscriptionPeriod: String = it.subscriptionPeriod
                }
            }
        }

        billingClient?.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { responseCode, result ->
            checkVipResult(responseCode, result)
        }

    }

    /**
     * Holds at most one loaded interstitial. It is cleared on load failure, on show failure and on
     * dismissal, and each dismissal starts loading the next one.
     */
    private var INTERSTITIAL: InterstitialAd? = null
    /**
     * VIP users never load an ad. With isShow true, onAdLoaded displays the ad as soon as it
     * arrives; showInterstitial passes true when nothing is loaded yet.
     */
    fun loadInterstitialAd(isShow: Boolean = false) {
        if (isVIP) return
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            getString(R.string.interstitial_ad_unit_id),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adError.toString().let {
                        INTERSTITIAL = null
                    }
                }

                // Installs the callback on whatever INTERSTITIAL holds, which is why onAdLoaded
                // calls it right after assigning the new ad.
                fun setFullScreenCallback() {
                    INTERSTITIAL?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            INTERSTITIAL = null
                            loadInterstitialAd()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Log.e(TAG, "Ad failed to show fullscreen content.")
                            INTERSTITIAL = null
                        }

                        override fun onAdShowedFullScreenContent() {
                        }

                        override fun onAdImpression() {
                        }

                        override fun onAdClicked() {
                        }
                    }
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    INTERSTITIAL = interstitialAd
                    setFullScreenCallback()
                    if (isShow) {
                        showInterstitial()
                    }
                }
            })
    }

    /**
     * Unlike the other ad loaders, this one checks pref.isFirstRun() rather than isVIP to hide the
     * slot. A container with more than one child is treated as already holding an ad.
     * handleUserIsNotVIP only calls this while the slot's first child is a TextView.
     */
    fun loadBannerAd(bannerAdContainer: FrameLayout?, btnRemoveAd: TextView? = null) {
        if (pref.isFirstRun()) {
            bannerAdContainer?.hideView()
            return
        }
        if (bannerAdContainer == null) return
        if (bannerAdContainer.childCount > 1) {
            return
        }
        val adView = AdView(this).apply {
            this.setAdSize(AdSize.BANNER)
            this.adUnitId = getString(R.string.banner_ad_unit_id)
        }
        val adRequest = AdRequest.Builder().build()

        adView.loadAd(adRequest)

        // The view is attached right away, so in onAdLoaded the parent check finds it attached and
        // only hides btnRemoveAd.
        bannerAdContainer.addView(adView)

        adView.adListener = object : AdListener() {
            override fun onAdClicked() {
            }

            override fun onAdClosed() {
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                adError.code.let {

                }
            }

            override fun onAdImpression() {
            }

            override fun onAdLoaded() {
                btnRemoveAd?.hideView()
                // add the ad view only if it is not attached yet
                if (adView.parent == null) {
                    bannerAdContainer.addView(adView)
                }
            }

            override fun onAdOpened() {
            }
        }
    }

    /**
     * Uses the same guards as loadBannerAd but checks isVIP. Here the AdView is attached only in
     * onAdLoaded, which also makes the container visible with a white background.
     */
    fun loadRectangleAd(bannerAdContainer: FrameLayout?, btnRemoveAd: TextView? = null) {
        if (isVIP) {
            bannerAdContainer?.hideView()
            return
        }
        if (bannerAdContainer == null) return
        if (bannerAdContainer.childCount > 1) {
            return
        }
        val adView = AdView(this).apply {
            this.setAdSize(AdSize.MEDIUM_RECTANGLE)
            this.adUnitId = getString(R.string.medium_rectangle_ad_unit_id)
        }
        val adRequest = AdRequest.Builder().build()

        adView.loadAd(adRequest)

        adView.adListener = object : AdListener() {
            override fun onAdClicked() {
            }

            override fun onAdClosed() {
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                adError.code.let {

                }
            }

            override fun onAdImpression() {
            }

            override fun onAdLoaded() {
                btnRemoveAd?.visibility = View.GONE
                bannerAdContainer.visibility = View.VISIBLE
                bannerAdContainer.setBackgroundColor(Color.WHITE)
                // A refresh reports the load again; the ad view is added only once.
                if (adView.parent == null) {
                    bannerAdContainer.addView(adView)
                }
            }

            override fun onAdOpened() {
            }
        }
    }

    fun showInterstitial() {
        // Show the ad if it's ready, otherwise load one and show it once loaded.
        if (!isVIP && !(PurchasesActivity.hasJustPurchasedVip() || RatingDialog.isHasJustRated())) {
            // Once an ad is shown, loading of the next one starts at once rather than waiting for
            // dismissal. Nothing shows right after a VIP purchase or a rating, as the two flags
            // above decide.
            INTERSTITIAL?.let {
                it.show(this)
                loadInterstitialAd()
            } ?: run {
                loadInterstitialAd(true)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    open fun onMenuCreated(menu: Menu?) {

    }

    open fun onMenuItemClickListener(item: MenuItem?, itemId: Int) {

    }

    /**
     * The toolbar home button acts as back. Every other item reaches onMenuItemClickListener first
     * and then the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        onMenuItemClickListener(item, item.itemId)
        return super.onOptionsItemSelected(item)
    }

    /**
     * Assigns a fresh client whose purchase updates come to onPurchasesUpdated. After an OK setup
     * checkVIP runs; other results and disconnection are only logged, with no retry here.
     */
    fun setupBillingClient() {
        val builder = BillingClient.newBuilder(this)
        billingClient = builder
            .enablePendingPurchases()
            .setListener(this)
            .build()

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResponseCode: BillingResult) {
                AppLogger.log("BaseActivity", "responseCode: $billingResponseCode")
                if (billingResponseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready. You can query purchases here.
                    checkVIP()
                    AppLogger.log("BaseActivity", "Connection OK")
                } else {
                    AppLogger.log("BaseActivity", "Connection $billingResponseCode")
                }
            }

            override fun onBillingServiceDisconnected() {
                AppLogger.log("BaseActivity", "Connection DISCONNECTED")
            }
        })
    }

    /**
     * Acts only on an OK result with a non-empty list, so cancellations and errors do nothing. On
     * success it clears the theme-mode and install-time prefs, which checkVipResult uses as a
     * failure count and a last-failure time. It then acknowledges purchases and restarts from
     * SplashActivity with finishAffinity, so every activity is rebuilt with the new VIP state.
     */
    override fun onPurchasesUpdated(responseCode: BillingResult, purchases: MutableList<Purchase>?) {
        if (purchases != null && responseCode.responseCode == BillingClient.BillingResponseCode.OK && purchases.isNotEmpty()) {
            AppLogger.log("BaseActivity", responseCode.toString())
            AppLogger.log("BaseActivity", purchases.toString())

            customEvent.logPurchase()
            AppLogger.log("BaseActivity", "purchase success")

            pref.setWifiOnly(true)
            isVIP = true
            pref.setThemeMode(0)
            pref.setInstallTime(0L)
            TagManager.getInstance().addTag("isVIP", "0")

            purchases.forEach { purchase ->
                if (purchase.purchaseState == 1) {
                    // Only entries whose purchaseState equals 1 and that are not yet acknowledged
                    // get an acknowledge request; its result is only logged.
                    if (!purchase.isAcknowledged) {
                        val params = AcknowledgePurchaseParams.newBuilder().apply {
                            setPurchaseToken(purchase.purchaseToken)
                        }
                        billingClient?.acknowledgePurchase(params.build()) {
                            AppLogger.log("BaseActivity", "acknowledgePurchase: ${it.responseCode}")
                        }
                    }
                }
            }

            dialog.dismiss()
            startActivity(Intent(this, SplashActivity::class.java))
            finishAffinity()
        }

    }

    /**
     * Example with isFirstRun true and billing failing: a first failure at time T sets install
     * time to T and the count to 1, and the user stays VIP. A second failure 5 seconds later
     * leaves the count at 1. Once the count reaches 12, the next failing call switches to non-VIP
     * and clears both prefs. An OK result clears them and decides only by whether the history has
     * entries.
     */
    private fun checkVipResult(responseCode: BillingResult, result: MutableList<PurchaseHistoryRecord>?) {
        AppLogger.log("BaseActivity", "responseCode: ${responseCode.responseCode}, result: $result")
        if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
            pref.setThemeMode(0)
            pref.setInstallTime(0L)
            // A non-empty subscription history counts as VIP, and its records are passed on for
            // acknowledgement.
            if (result != null && result.size > 0) {
                //user getRestored vip
                handleUserIsVIP(result)
            } else {
                handleUserIsNotVIP()
            }
        } else if (pref.isFirstRun()) {
            // billing check failed: keep the stored VIP state for up to 12 failures,
            // counting at most one failure every 20 seconds
            if (pref.getThemeMode() >= 12) {
                handleUserIsNotVIP()
                pref.setThemeMode(0)
                pref.setInstallTime(0L)
                return
            }
            if ((System.currentTimeMillis() - pref.getInstallTime()) > 20000L) {
                pref.setInstallTime(System.currentTimeMillis())
                pref.setThemeMode(pref.getThemeMode() + 1)
            }
            handleUserIsVIP()
        } else {
            handleUserIsNotVIP()
        }
    }

    /**
     * Casts this to MainActivity, so it must only be reached from that activity; onCreate starts
     * billing only there. Each ad slot is loaded only while its first child is a TextView, and a
     * new interstitial is requested only if none is held. The crown icon is removed from the
     * version label.
     */
    private fun handleUserIsNotVIP() {
        TagManager.getInstance().addTag("isVIP", "1")
        pref.setWifiOnly(false)
        isVIP = false
        val activity = this as MainActivity
        if (activity.binding.adView.getChildAt(0) is TextView) {
            loadBannerAd(activity.binding.adView, activity.binding.tvRemoveAd)
        }
        if (activity.binding.adView2.getChildAt(0) is TextView) {
            loadRectangleAd(activity.binding.adView2, activity.binding.tvRemoveAd2)
        }
        if (INTERSTITIAL == null) {
            loadInterstitialAd()
        }
        activity.binding.tvAppVersion.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Without records, as in the failure fallback of checkVipResult, only the flags, the tag and
     * the crown icon change. With records, an acknowledge request is sent for every token whatever
     * its state, and each result is only logged.
     */
    private fun handleUserIsVIP(results: MutableList<PurchaseHistoryRecord>? = null) {
        TagManager.getInstance().addTag("isVIP", "0")
        pref.setWifiOnly(true)
        isVIP = true
        results?.forEach { purchaseHistoryRecord ->
            val params = AcknowledgePurchaseParams.newBuilder().apply {
                setPurchaseToken(purchaseHistoryRecord.purchaseToken)
            }
            // acknowledge the purchase
            billingClient?.acknowledgePurchase(params.build()) {
                AppLogger.log("BaseActivity", "acknowledgePurchase: ${it.responseCode}")
            }
        }
        (this as MainActivity).binding.tvAppVersion.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null, ContextCompat.getDrawable(this, R.drawable.ic_crown_prmium), null
        )
    }
}
