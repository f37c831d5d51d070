/*
 * Pairs a feed deck with the icon string its row displays.
 */
package com.bravebex.evry.presentation.sources.ai.myfeeds

import com.bravebex.evry.model.data.FeedDeck

data class MyFeedItem(
    val widget: FeedDeck,
    val icon: String,
)
