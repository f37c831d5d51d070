/*
 * Contract the presenter uses to show loading and the current source rows.
 */
package com.bravebex.evry.presentation.sources.list

import com.bravebex.evry.presentation.base.MessageView
import source.state.SourceItem

interface SourcesListView : MessageView {
    fun showLoading()

    fun setItems(items: List<SourceItem>, total: Int)
}
