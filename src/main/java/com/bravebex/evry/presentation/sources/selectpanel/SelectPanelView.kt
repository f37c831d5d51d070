/*
 * Screen contract for the source picker: a loading state, the item list, and messages.
 */
package com.bravebex.evry.presentation.sources.selectpanel

import com.bravebex.evry.presentation.base.MessageView
import source.state.SourceItem

interface SelectPanelView : MessageView {
    fun showLoading()
    fun setItems(items: List<SourceItem>)
}
