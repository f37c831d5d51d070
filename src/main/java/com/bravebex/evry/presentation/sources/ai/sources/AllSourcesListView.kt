/*
 * Receives the loading signal and the source rows with their overall total.
 */
package com.bravebex.evry.presentation.sources.ai.sources

import com.bravebex.evry.presentation.base.MessageView
import source.state.SourceItem

interface AllSourcesListView : MessageView {
    fun showLoading()
    fun showItems(items: List<SourceItem>, total: Int)
}
