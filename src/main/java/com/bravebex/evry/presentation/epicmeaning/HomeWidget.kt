/*
 * Lists the home-screen widgets as a sealed set of singletons, each pairing a string id with title
 * and description string resources. The all property builds a fresh list on every read, in a fixed
 * order that differs from declaration order.
 */
package com.bravebex.evry.presentation.epicmeaning

import androidx.annotation.StringRes
import com.bravebex.evry.StringResourceIds

sealed class HomeWidget(
    val widgetId: String,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int
) {
    companion object {
        /**
         * Order runs extensions, news, comments, so anything that walks this list sees that
         * sequence.
         */
        val all: List<HomeWidget>
            get() = listOf(ExtensionsWidget, NewsWidget, CommentsWidget)
    }

    object CommentsWidget : HomeWidget(
        widgetId = "comments",
        titleRes = StringResourceIds.flat_home_widget_comments_title,
        descriptionRes = StringResourceIds.flat_home_widget_comments_disclaimer
    )

    object NewsWidget : HomeWidget(
        widgetId = "news",
        titleRes = StringResourceIds.flat_home_widget_news_title,
        descriptionRes = StringResourceIds.flat_home_widget_news_disclaimer
    )

    object ExtensionsWidget : HomeWidget(
        widgetId = "extensions",
        titleRes = StringResourceIds.flat_home_widget_extensions_title,
        descriptionRes = StringResourceIds.flat_home_screen_widget_extensions_description
    )
}
