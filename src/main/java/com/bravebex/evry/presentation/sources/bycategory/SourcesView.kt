/*
 * Receives the loading signal and each rendered list of source items with their total.
 */
package com.bravebex.evry.presentation.sources.bycategory

import com.bravebex.evry.presentation.base.MessageView
import source.state.SourceItem

interface SourcesView : MessageView {
    fun showSources(items: List<SourceItem>, total: Int)
    fun showLoading()
}
