/*
 * Runs the subscription purchase screen: three plan cards show prices read from a Firestore
 * collection, and the selected plan is bought through Play Billing. bindView first builds the SKU
 * query list, then getBundleData picks auto-purchase and no-discount mode and swaps the SKU ids,
 * and only then does getPurchase read prices. getPurchase must run after getBundleData because
 * both the collection name and the matching of documents to cards depend on withoutDiscount. Once
 * connected, onLoadProductsClicked caches the SkuDetails that subscribe needs, and in auto mode
 * launches the yearly plan once. selectedSku, the SKU_* ids and skuDetailsList are the state these
 * steps share.
 */
package com.lordanor.callrecorder.ui.purchase

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.firestore.FirebaseFirestore
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.base.ui.BaseActivity
import com.lordanor.callrecorder.application.extinsions.hasRecordPermissions
import com.lordanor.callrecorder.application.extinsions.hideView
import com.lordanor.callrecorder.application.extinsions.showView
import com.lordanor.callrecorder.data.Product
import com.lordanor.callrecorder.databinding.ActivityPurchasesBinding
import com.lordanor.callrecorder.ui.main.MainActivity
import com.lordanor.callrecorder.ui.splash.SplashActivity
import logging.AppLogger

class PurchasesActivity: BaseActivity<ActivityPurchasesBinding>(ActivityPurchasesBinding::inflate), View.OnClickListener{

    /**
     * Starts on the discounted six-month id; getBundleData, getPurchase and the card clicks
     * overwrite it, and the subscribe button buys whatever it holds.
     */
    private var selectedSku: String? = "six_months_premium"

    /**
     * Null until a querySkuDetailsAsync call returns OK; while it is null, subscribe only
     * reconnects or reloads and launches nothing.
     */
    private var skuDetailsList: List<SkuDetails>? = null

    /**
     * Filled once by setSkuList with both discounted and no-discount ids, so one query returns
     * details for either mode.
     */
    private val skuList: MutableList<String> = ArrayList()

    var db: FirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * True only when the intent asked for it and pref.isAutoPay() agrees; autoPayCalled then
     * limits the automatic yearly purchase to one launch, even though onLoadProductsClicked can
     * run several times.
     */
    private var autoPurchase = false
    private var autoPayCalled = false

    /**
     * Kept so the next changeSelect can cancel the running animations before it starts new ones on
     * the same cards.
     */
    private var anim1: AnimatorSet? = null
    private var anim2: AnimatorSet? = null
    private var anim3: AnimatorSet? = null

    private var withoutDiscount = false

    // Switched to the no-discount SKU ids by getBundleData
    private var SKU_MONTH = "one_month_premium"
    private var SKU_6_MONTHS = "six_months_premium"
    private var SKU_YEAR = "one_year_premium"

    /**
     * Index 0, 1 and 2 stand for cons1, cons2 and cons3: the chosen card gets regain_size and the
     * other two get reduce_size. Any other index cancels the running animations and starts none.
     */
    private fun changeSelect(s: Int) {
        anim1?.cancel()
        anim2?.cancel()
        anim3?.cancel()
        when(s) {
            0 -> {
                (AnimatorInflater.loadAnimator(this, R.animator.regain_size) as AnimatorSet).apply {
                    anim1 = this
                    setTarget(binding.cons1)
                    start()
                }
                (AnimatorInflater.loadAnimator(this, R.animator.reduce_size) as AnimatorSet).apply {
                    anim2 = this
                    setTarget(binding.cons2)
                    start()
                }
                (AnimatorInflater.loadAnimator(this, R.animator.reduce_size) as AnimatorSet).apply {
                    anim3 = this
                    setTarget(binding.cons3)
                    start()
                }
            }
            1 -> {
                (AnimatorInflater.loadAnimator(this, R.animator.regain_size) as AnimatorSet).apply {
                    anim1 = this
                    setTarget(binding.cons2)
                    start()
                }
                (AnimatorInflater.loadAnimator(this, R.animator.reduce_size) as AnimatorSet).apply {
                    anim2 = this
                    setTarget(binding.cons1)
                    start()
                }
                (AnimatorInflater.loadAnimator(this, R.animator.reduce_size) as AnimatorSet).apply {
                    anim3 = this
                    setTarget(binding.cons3)
                    start()
                }
            }
            2 -> {
                (AnimatorInflater.loadAnimator(this, R.animator.regain_size) as AnimatorSet).apply {
                    anim1 = this
                    setTarget(binding.cons3)
                    start()
                }
                (AnimatorInflater.loadAnimator(this, R.animator.reduce_size) as AnimatorSet).apply {
                    anim2 = this
                    setTarget(binding.cons2)
                    start()
                }
                (AnimatorInflater.loadAnimator(this, R.animator.reduce_size) as AnimatorSet).apply {
                    anim3 = this
                    setTarget(binding.cons1)
                    start()
                }
            }
        }
    }

    /**
     * Runs before any prices load, so the SKU ids it swaps are already in place when getPurchase
     * matches documents by sku.
     */
    private fun getBundleData() {
        autoPurchase = intent.getBooleanExtra(BUNDLE_AUTO_PURCHASE, false) && pref.isAutoPay()
        // onYearClick runs here while SKU_YEAR still holds the discounted id; in no-discount mode
        // the block below sets selectedSku again after the ids change.
        if (autoPurchase) onYearClick() else changeSelect(1)

        // Both the intent flag and the stored eligibility must be true; createIntent defaults the
        // flag to true, so eligibility usually decides.
        withoutDiscount = (intent.getBooleanExtra(BUNDLE_WITHOUT_DISCOUNT, false)
                && pref.isWithoutDiscountEligible())

        if (withoutDiscount) {
            SKU_MONTH = "one_month_premium_witout_discount"
            SKU_6_MONTHS = "six_months_premium_without_discount"
            SKU_YEAR = "one_year_premium_without_discount"
            // Matches the card that is already highlighted: the year card in auto mode, the
            // six-month card otherwise (changeSelect(1) above).
            selectedSku = if (autoPurchase) SKU_YEAR else SKU_6_MONTHS
            binding.tvSaveOffer3.hideView()
            binding.tvSaveOffer2.hideView()
            binding.tvSaveOffer1.setBackgroundResource(R.drawable.shape_popular)
            binding.tvSaveOffer1.text = getString(R.string.text_popular)
            binding.tvSaveOffer1.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_baseline_whatshot, 0, 0, 0)

            // Per-period day counts passed to the text_day format: 30 for the month card, 6 * 30 =
            // 180 for the six-month card, and 365 for the year card.
            binding.tvPerMonth1.text = getString(R.string.text_day, 30)
            binding.tvPerMonth2.text = getString(R.string.text_day, 6 * 30)
            binding.tvPerMonth3.text = getString(R.string.text_day, 365)
        }
    }

    /**
     * The order matters: the SKU list and bundle data must be set before billing and Firestore
     * run, because both read them.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        setSkuList()
        getBundleData()
        isActive = true
        setListeners()

        // If the inherited client is already connected, products load at once; otherwise
        // setupBilling connects and loads them in onBillingSetupFinished.
        if (billingClient != null && billingClient!!.isReady) {
            onLoadProductsClicked()
        } else {
            setupBilling()
        }

        getPurchase()

        if (intent.hasExtra("from_cut_audio")) {
            customEvent.logEvent("cut_audio")
        }
    }
    /**
     * When MainActivity is not on screen, Back goes to MainActivity if auto-record is on and
     * record permissions are granted, or to SplashActivity otherwise, and finishes this screen.
     */
    override fun onBackPressed() {
        if(MainActivity.isOnScreen) {
            super.onBackPressed()
        }else {
            if(pref.isAutoRecordEnabled() && hasRecordPermissions()) {
                startActivity(Intent(this, MainActivity::class.java))
            }else {
                startActivity(Intent(this, SplashActivity::class.java))
            }
            finish()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Marks MainActivity as on screen and clears the static isActive flag, so other code sees
        // this screen as closed.
        MainActivity.isOnScreen = true
        db.clearPersistence()
        isActive = false
    }

    /**
     * Shows the spinner and reads the price documents from the collection that matches the
     * discount mode. Each document whose sku equals one of the current SKU_* ids fills that card,
     * and documents with other skus are skipped. Billing products are (re)loaded afterwards either
     * way.
     */
    private fun getPurchase() {
        binding.progress.visibility = View.VISIBLE
        val collectionRef = if(withoutDiscount) "purchases_witout_discount" else "purchases"
        db.collection(collectionRef).get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // task.result is only read after isSuccessful is true.
                    for (document in task.result!!) {
                        AppLogger.log("BaseActivity", "${document.id} => ${document.data}")
                        val product = document.toObject(Product::class.java)
                        when (product.sku) {
                            SKU_MONTH -> binding.tvMonthPrice1.text = product.price
                            SKU_6_MONTHS -> {
                                // When the six-month document arrives, the selection is set back
                                // to the six-month id, whichever card was chosen before.
                                selectedSku = product.sku
                                binding.tvMonthPrice2.text = product.price
                                // In no-discount mode the save labels were hidden by
                                // getBundleData, so their text is left alone.
                                if (!withoutDiscount) {
                                    binding.tvSaveOffer2.text = product.discount
                                }
                            }
                            SKU_YEAR -> {
                                binding.tvMonthPrice3.text = product.price
                                if (!withoutDiscount) {
                                    binding.tvSaveOffer3.text = product.discount
                                }
                            }
                        }
                        // This check runs for every document, so the free_trial flag of the last
                        // document in the result decides whether the label shows.
                        if (!product.free_trial) {
                            binding.tvFreeTrial.hideView()
                        } else {
                            binding.tvFreeTrial.showView()
                        }
                    }
                    if (billingClient != null && billingClient!!.isReady) {
                        onLoadProductsClicked()
                    } else {
                        setupBilling()
                    }
                    binding.progress.hideView()
                    binding.consContainer.showView()
                } else {
                    binding.consContainer.showView()
                    AppLogger.log("BaseActivity", "Error getting documents: ${task.exception}")
                }
            }
            .addOnFailureListener {
                if (billingClient != null && billingClient!!.isReady) {
                    onLoadProductsClicked()
                } else {
                    setupBilling()
                }
                binding.progress.hideView()
                binding.consContainer.showView()
            }
    }

    /**
     * Tapping a card that is already selected acts as the subscribe button; otherwise it animates
     * and selects that card and dims the other two to half alpha.
     */
    private fun on6MonthClick() {
        if (selectedSku == SKU_6_MONTHS) {
            binding.btnSubscribe.performClick()
            return
        }
        changeSelect(1)
        selectedSku = SKU_6_MONTHS
        binding.cons1.alpha = 0.5f
        binding.cons2.alpha = 1f
        binding.cons3.alpha = 0.5f
    }

    private fun onMonthClick() {
        if (selectedSku == SKU_MONTH) {
            binding.btnSubscribe.performClick()
            return
        }
        changeSelect(0)
        selectedSku = SKU_MONTH
        binding.cons1.alpha = 1f
        binding.cons2.alpha = 0.5f
        binding.cons3.alpha = 0.5f
    }

    private fun onYearClick() {
        if (selectedSku == SKU_YEAR) {
            binding.btnSubscribe.performClick()
            return
        }
        changeSelect(2)
        selectedSku = SKU_YEAR

        binding.cons1.alpha = 0.5f
        binding.cons2.alpha = 0.5f
        binding.cons3.alpha = 1f
    }

    /**
     * Asks Play Billing for owned subscriptions. If any purchase is in PURCHASED state, the user
     * is marked subscribed, the limit counter and timestamp are reset to 0, and the app restarts
     * from SplashActivity with the task cleared. If not, it shows a toast.
     */
    private fun restorePurchase() {
        val queryPurchase: QueryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build()
        if (billingClient != null) {
            showProgress(R.string.restore_your_subscription)
            billingClient!!.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build()) { responseCode, list ->
                if (!isDestroyed && !isFinishing) {
                    if (responseCode.responseCode == BillingClient.BillingResponseCode.OK && !list.isNullOrEmpty()
                        && list.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                        hideProgress()
                        pref.setSubscribed(true)
                        BaseActivity.isVIP = true
                        justPurchasedVip = true
                        pref.setLimitCounter(0)
                        pref.setLimitTimestamp(0L)
                        startActivity(Intent(this, SplashActivity::class.java))
                        finishAffinity()
                    } else if (!isDestroyed && !isFinishing) {
                        Toast.makeText(this, getString(R.string.text_no_purchase), Toast.LENGTH_LONG).show()
                        hideProgress()
                    }
                }
            }
        }
    }

    private fun setListeners() {
        binding.btnClose.setOnClickListener(this)
        binding.cons1.setOnClickListener(this)
        binding.cons2.setOnClickListener(this)
        binding.cons3.setOnClickListener(this)
        binding.btnSubscribe.setOnClickListener(this)
        binding.btnRestore.setOnClickListener(this)
    }

    private fun setSkuList() {
        skuList.add("one_month_premium")
        skuList.add("six_months_premium")
        skuList.add("one_year_premium")
        skuList.add("one_month_premium_witout_discount")
        skuList.add("six_months_premium_without_discount")
        skuList.add("one_year_premium_without_discount")
    }

    /**
     * Returns early and only reloads products if a ready client exists. Otherwise it builds a new
     * client that reports purchases to this activity's onPurchasesUpdated and connects it. A
     * failed or dropped connection is only logged, with no retry here.
     */
    private fun setupBilling() {
        if (billingClient != null && billingClient!!.isReady) {
            onLoadProductsClicked()
            return
        }
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases().setListener(this).build()
        billingClient?.startConnection(object: BillingClientStateListener {
            override fun onBillingSetupFinished(responseCode: BillingResult) {
                if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                    onLoadProductsClicked()
                    AppLogger.log("BaseActivity", "Connection OK")
                } else {
                    AppLogger.log("BaseActivity", "Connection $responseCode")
                }
            }

            override fun onBillingServiceDisconnected() {
                AppLogger.log("BaseActivity", "Connection DISCONNECTED")
            }
        })

    }

    /**
     * Queries details for all six subscription ids and caches them for subscribe. If the client is
     * not ready it only prints a message, so callers reach it through setupBilling in that case.
     */
    fun onLoadProductsClicked() {
        AppLogger.log("SkuDet", skuList.size.toString())
        if (billingClient != null && billingClient!!.isReady) {
            val params: SkuDetailsParams = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.SUBS)
                .build()

            billingClient?.querySkuDetailsAsync(params) { responseCode, skuDetailsList ->
                if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                    AppLogger.log("BaseActivity", "querySkuDetailsAsync responseCode: $responseCode")
                    AppLogger.log("BaseActivity", "querySkuDetailsAsync responseCode: $skuDetailsList")
                    this.skuDetailsList = skuDetailsList
                    // The automatic purchase always uses SKU_YEAR, which getBundleData has already
                    // set to the right id for the mode.
                    if (autoPurchase && !autoPayCalled) {
                        autoPayCalled = true
                        subscribe(SKU_YEAR)
                    }
                } else {
                    AppLogger.log("BaseActivity", "Can't querySkuDetailsAsync: $responseCode")
                }
            }
        } else println("Billing Client not ready")
    }

    /**
     * Launches the Play purchase flow for the chosen id using the cached details. If no details
     * are cached yet, it reconnects or reloads and the tap launches nothing. If the id is missing
     * from the cache, no flow starts and a null result is logged as Failed.
     */
    private fun subscribe(skuId: String?) {
        customEvent.logSubscribe(skuId.orEmpty())
        if (billingClient != null && billingClient!!.isReady) {
            if (skuDetailsList == null) {
                setupBilling()
                return
            }
            // For example, with skuId "six_months_premium" this finds that entry only if the last
            // query returned it.
            val skuDetails = skuDetailsList!!.find { it.sku == skuId }
            val billingFlowParams: BillingFlowParams? = skuDetails?.let {
                BillingFlowParams.newBuilder().setSkuDetails(it).build()
            }
            val responseCode: BillingResult? =
                if (billingFlowParams != null)
                    billingClient?.launchBillingFlow(this, billingFlowParams)
                else null
            if (responseCode?.responseCode == BillingClient.BillingResponseCode.OK) {
                AppLogger.log("BaseActivity", "Success: $responseCode")
            } else AppLogger.log("BaseActivity", "Failed: $responseCode")
        } else {
            setupBilling()
        }
    }

    companion object {

        /**
         * Static, so other screens can ask whether this screen is open; it is set true in bindView
         * and false in onDestroy.
         */
        private var isActive = false

        fun isActive() = isActive

        // Set once a purchase or restore succeeds in this process
        private var justPurchasedVip = false

        fun hasJustPurchasedVip() = justPurchasedVip

        /**
         * Returns an Intent with extras only and no target class, so the caller must set the
         * component. withoutDiscount defaults to true, and it takes effect only when
         * pref.isWithoutDiscountEligible() also holds.
         */
        fun createIntent(
            autoPurchase: Boolean,
            withoutDiscount: Boolean = true
        ): Intent {
            val intent = Intent()
            intent.apply {
                putExtra(BUNDLE_AUTO_PURCHASE, autoPurchase)
                putExtra(BUNDLE_WITHOUT_DISCOUNT, withoutDiscount)
            }
            return intent
        }

        const val BUNDLE_AUTO_PURCHASE = "bundle_auto_purchase"
        const val BUNDLE_WITHOUT_DISCOUNT = "bundle_without_discount"
    }

    /**
     * Sets the static purchased flag when the result is OK and holds at least one purchase, then
     * passes the result on to the base activity.
     */
    override fun onPurchasesUpdated(responseCode: BillingResult, purchases: MutableList<Purchase>?) {
        if (responseCode.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            justPurchasedVip = true
        }
        super.onPurchasesUpdated(responseCode, purchases)
    }

    /**
     * Maps each clicked view to its action by id; a null view or an unknown id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnClose.id -> onBackPressed()
            binding.cons1.id -> onMonthClick()
            binding.cons2.id -> on6MonthClick()
            binding.cons3.id -> onYearClick()
            binding.btnSubscribe.id -> subscribe(selectedSku)
            binding.btnRestore.id -> restorePurchase()
        }
    }
}
