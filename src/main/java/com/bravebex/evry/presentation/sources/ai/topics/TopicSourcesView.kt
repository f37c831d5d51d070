/*
 * Screen contract: a loading indicator, then source items with a total count.
 */
package com.bravebex.evry.presentation.sources.ai.topics

import com.bravebex.evry.presentation.base.MessageView
import source.state.SourceItem

interface TopicSourcesView : MessageView {
    fun showLoading()

    fun showSources(items: List<SourceItem>, total: Int)
}
