/*
 * Contract for the tab list page: turn its empty-list text on or off and show a given list of
 * tabs.
 */
package com.bravebex.evry.presentation.browser.tabs

import com.bravebex.evry.model.local.entity.BrowserTab
import com.bravebex.evry.presentation.base.MessageView

interface BrowserTabsListView : MessageView {
    fun setEmptyTextViewEnabled(isEnabled: Boolean)
    fun setItems(items: List<BrowserTab>)
}
