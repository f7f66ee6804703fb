package events

import logging.AppLogger

/**
 * The analytics events the screens report (Koin gives one instance to all of them). There is no
 * analytics service behind it here: each event is written to the log under the tag "CustomEvent".
 */
class CustomEvent {

    fun logEvent(name: String = "app_open") = AppLogger.log(TAG, name)

    fun send() = logEvent("send")

    fun problemClicked() = logEvent("problem_clicked")

    fun faqOpen() = logEvent("faq_open")

    fun logScreenView() = logEvent("screen_view")

    fun logPurchase() = logEvent("purchase")

    fun logSubscribe(sku: String) = logEvent("subscribe_$sku")

    fun logPurchaseOpened(from: String) = logEvent("purchase_opened_$from")

    fun trackRating(rating: String) = logEvent("rating_$rating")

    private companion object {
        const val TAG = "CustomEvent"
    }
}
