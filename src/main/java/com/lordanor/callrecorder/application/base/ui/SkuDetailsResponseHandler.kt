/*
 * Receives Play Billing SKU details and scans the list for the entry whose sku equals "sku_id",
 * reading its subscription period.
 */
package com.lordanor.callrecorder.application.base.ui

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener

class SkuDetailsResponseHandler : SkuDetailsResponseListener {

    override fun onSkuDetailsResponse(
        result: BillingResult,
        skuDetailsList: MutableList<SkuDetails>?
    ) {

        // A null list ends the handler at once, and the BillingResult is never checked.
        if (skuDetailsList == null) {
            return
        } else {
            for (skuDetails: SkuDetails in skuDetailsList) {
                // Kotlin equals compares string contents, so every matching entry in the list is
                // visited.
                if (skuDetails.sku.equals("sku_id")) {
                    val subscriptionPeriod = skuDetails.subscriptionPeriod
                }
            }
        }
    }
}
