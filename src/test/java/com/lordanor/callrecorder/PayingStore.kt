/*
 * A Robolectric shadow of BillingClient that acts as a buyer who always pays, in effect wherever a
 * test's Robolectric configuration lists it. launchBillingFlow records a purchase of the product
 * as JSON in the companion list and posts the purchase update to the main looper. The two query
 * methods post every recorded purchase, and acknowledgement always reports OK. Each result arrives
 * only when the test runs the main looper, as with an asynchronous store.
 */
package com.lordanor.callrecorder

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import java.util.UUID

/**
 * The store account of a buyer who pays, for tests alone: a Robolectric shadow of the billing
 * stand-in whose purchase flow ends with a purchase, which the store's queries then list.
 */
@Implements(BillingClient::class)
class PayingStore {

    /**
     * The list lives with the class, so every client in the same sandbox sees the same purchases
     * until a test clears it.
     */
    companion object {
        /** The JSON of each purchase made, oldest first. */
        val purchases = mutableListOf<String>()
    }

    /**
     * Robolectric injects the client being shadowed; launchBillingFlow reaches its listener by
     * reflection.
     */
    @RealObject
    private lateinit var client: BillingClient

    private val main = Handler(Looper.getMainLooper())

    /**
     * BillingResult is built through its constructor by reflection, with response code OK.
     */
    private fun ok() = ReflectionHelpers.callConstructor(
        BillingResult::class.java,
        ReflectionHelpers.ClassParameter.from(Int::class.java, BillingClient.BillingResponseCode.OK),
        ReflectionHelpers.ClassParameter.from(String::class.java, "")
    )

    @Implementation
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // The product id comes from the params' private skuDetails field.
        val product = ReflectionHelpers.getField<SkuDetails>(params, "skuDetails").sku
        // A random token keeps each purchase distinct. acknowledged stays false in the stored
        // JSON, because acknowledgePurchase below does not change it.
        val json = JSONObject().put("productId", product).put("purchaseState", 0).put("acknowledged", false)
            .put("purchaseToken", UUID.randomUUID().toString()).toString()
        purchases += json
        val listener = ReflectionHelpers.getField<PurchasesUpdatedListener>(client, "purchasesUpdatedListener")
        // Posted, so the update reaches the app only after launchBillingFlow has returned.
        main.post { listener.onPurchasesUpdated(ok(), mutableListOf(Purchase(json, ""))) }
        return ok()
    }

    /**
     * The params are not consulted, and the list is copied at the moment of the call.
     */
    @Implementation
    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        val owned = purchases.map { Purchase(it, "") }
        main.post { listener.onQueryPurchasesResponse(ok(), owned.toMutableList()) }
    }

    @Implementation
    fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) {
        val records = purchases.map { PurchaseHistoryRecord(it, "") }
        main.post { listener.onPurchaseHistoryResponse(ok(), records.toMutableList()) }
    }

    @Implementation
    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        main.post { listener.onAcknowledgePurchaseResponse(ok()) }
    }
}
