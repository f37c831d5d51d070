/*
 * Maps each push-notification key string to the GenericPushNotification subclass that models that
 * kind of payload, so a key received as text can be turned into a concrete class.
 */
package com.bravebex.evry.model.data

import com.bravebex.evry.model.remote.v4.EventPushDailySummaryNotification
import com.bravebex.evry.model.remote.v4.EventPushNotification
import com.bravebex.evry.model.remote.v4.EventPushPortfolioUpdateNotification
import com.bravebex.evry.model.remote.v4.EventPushTickerRatingNotification
import com.bravebex.evry.model.remote.v4.EventPushTopNewsNotification
import com.bravebex.evry.model.remote.v4.GenericPushNotification
import com.google.gson.annotations.SerializedName

enum class PushNotificationType(
    @SerializedName("key")
    val key: String,
    @SerializedName("clazz")
    val clazz: Class<out GenericPushNotification>
) {
    EVENT("event", EventPushNotification::class.java),
    EVENT_SUMMARY_TOP_NEWS("summary-top-news", EventPushTopNewsNotification::class.java),
    EVENT_TICKER_RATING("ticker-rating", EventPushTickerRatingNotification::class.java),
    EVENT_DAILY_SUMMARY("daily-summary", EventPushDailySummaryNotification::class.java),
    EVENT_PORTFOLIO_UPDATE(
        "portfolio-update",
        EventPushPortfolioUpdateNotification::class.java
    );

    companion object {
        fun fromKey(key: String): PushNotificationType {
            // Scans the entries in declaration order and compares keys case-sensitively. It throws
            // NoSuchElementException when nothing matches, e.g. for "Event" or an unlisted key, so
            // callers must handle unknown keys.
            return values().first { it.key == key }
        }
    }
}
