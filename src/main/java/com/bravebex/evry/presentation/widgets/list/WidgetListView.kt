/*
 * Contract for the widget list screen: loading, connection error and item display, plus
 * MessageView's members.
 */
package com.bravebex.evry.presentation.widgets.list

import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.presentation.base.MessageView

interface WidgetListView : MessageView {
    fun showLoading()
    fun showItems(items: List<FeedDeck>)
    fun showConnectionError()
    fun setItems(items: List<FeedDeck>)
}
