/*
 * Returns the id of a WidgetPage whose url equals the given one, or an empty string if none
 * matches.
 */
package com.bravebex.evry.presentation.browser

import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.WidgetPage

object WidgetPageIdFinder : (String, List<FeedDeck>) -> String {
    override fun invoke(url: String, widgets: List<FeedDeck>): String {
        // Searching the list in reverse means the last matching page wins when urls repeat.
        return widgets.asReversed().firstOrNull { it is WidgetPage && it.url == url }?.id ?: ""
    }
}
