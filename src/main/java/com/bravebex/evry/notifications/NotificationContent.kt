/*
 * Models each kind of notification as a sealed subclass that fixes its type key and notification
 * id and carries the data that kind needs. Every kind except EventContent uses one fixed id from
 * 65100 to 65106, so successive notifications of one kind share an id. EventContent draws a fresh
 * random id for each instance.
 */
package com.bravebex.evry.notifications

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import java.util.UUID

sealed class NotificationContent(
    val type: String,
    val title: String,
    val body: String,
    val notificationId: Int
) {

    /**
     * The id is drawn once at construction, so two events with identical fields still get
     * different ids.
     */
    class EventContent(
        title: String,
        body: String,
        val previewUrl: String,
        val resourceId: String,
        val resourceUrl: String,
        val eventId: String,
        val profileId: String,
        val eventType: Class<*>
    ) : NotificationContent(TYPE_EVENT, title, body, nextNotificationId())

    class TopNewsContent(
        title: String,
        body: String,
        val previewUrl: String,
        val resourceUrl: String
    ) : NotificationContent(TYPE_TOP_NEWS, title, body, ID_TOP_NEWS)

    class TickerRatingContent(
        title: String,
        body: String,
        val ticker: String,
        val buy: String,
        val hold: String,
        val sell: String,
        val explanations: String
    ) : NotificationContent(TYPE_TICKER_RATING, title, body, ID_TICKER_RATING)

    class DefaultBrowserContent(
        title: String,
        body: String,
        @DrawableRes val imageId: Int,
    ) : NotificationContent(TYPE_DEFAULT_BROWSER, title, body, ID_DEFAULT_BROWSER)

    class DailySummaryContent(
        title: String,
        body: String,
        val resourceUrl: String
    ) : NotificationContent(TYPE_DAILY_SUMMARY, title, body, ID_DAILY_SUMMARY)

    class PortfolioUpdateContent(
        title: String,
        body: String,
        val resourceUrl: String
    ) : NotificationContent(TYPE_PORTFOLIO_UPDATE, title, body, ID_PORTFOLIO_UPDATE)

    class RetentionContent(
        title: String,
        body: String
    ) : NotificationContent(TYPE_RETENTION, title, body, ID_RETENTION)

    class OfferContent(
        title: String,
        body: String,
        @DrawableRes val iconRes: Int,
        @ColorRes val colorRes: Int,
        val offerId: String
    ) : NotificationContent(TYPE_OFFER, title, body, ID_OFFER)

    companion object {
        // This is the upper bound for random event ids. The fixed ids all sit above it, so a
        // random id cannot equal any of them.
        private const val FIRST_ID = 65000

        // Each kind has its own fixed id, so kinds never share an id with each other.
        private const val ID_DEFAULT_BROWSER = 65100
        private const val ID_TOP_NEWS = 65101
        private const val ID_TICKER_RATING = 65102
        private const val ID_DAILY_SUMMARY = 65103
        private const val ID_PORTFOLIO_UPDATE = 65104
        private const val ID_RETENTION = 65105
        private const val ID_OFFER = 65106
        private const val TYPE_DEFAULT_BROWSER = "type_default_browser"
        private const val TYPE_TOP_NEWS = "type_top_news"
        private const val TYPE_DAILY_SUMMARY = "type_daily_summary"
        private const val TYPE_TICKER_RATING = "type_ticker_rating"
        private const val TYPE_PORTFOLIO_UPDATE = "type_portfolio_update"
        private const val TYPE_RETENTION = "type_retention"
        private const val TYPE_EVENT = "type_event"
        private const val TYPE_OFFER = "type_offer"

        // Random id kept below the fixed ids of the other notification types
        private fun nextNotificationId(): Int {
            // The hash can be any Int, including negatives. Every value at or above FIRST_ID is
            // redrawn, which rejects nearly all positive values, about half of all Ints. So on
            // average about two draws are needed, and most results are negative.
            var result = UUID.randomUUID().toString().hashCode()
            while (result >= FIRST_ID) {
                result = UUID.randomUUID().toString().hashCode()
            }
            return result
        }
    }
}
