/*
 * Contract for a screen that shows feed items together with a total count, on top of MessageView.
 */
package com.bravebex.evry.presentation.sources.ai.myfeeds

import com.bravebex.evry.presentation.base.MessageView

interface MyFeedsView : MessageView {
    fun showItems(items: List<MyFeedItem>, total: Int)
}
