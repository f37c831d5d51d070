/*
 * Pairs each widget kind with a string key and the FeedDeck subclass that holds its data, and
 * picks the kind back from a deck's runtime class.
 */
package com.bravebex.evry.interactions.social.widgets

import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.WidgetFeed
import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.evry.model.data.WidgetUnspecified

enum class WidgetType(val key: String, val dataClass: Class<out FeedDeck>) {
    PAGE("page", WidgetPage::class.java),
    FEED("feed", WidgetFeed::class.java),
    UNSPECIFIED("", WidgetUnspecified::class.java),
    ;

    companion object {
        /**
         * Any deck that is neither WidgetPage nor WidgetFeed, WidgetUnspecified included, maps to
         * UNSPECIFIED.
         */
        fun fromValue(value: FeedDeck) = when (value) {
            is WidgetPage -> PAGE
            is WidgetFeed -> FEED
            else -> UNSPECIFIED
        }
    }
}
