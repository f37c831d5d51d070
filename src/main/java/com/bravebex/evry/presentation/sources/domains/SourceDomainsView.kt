/*
 * Receives the loading indicator and each rebuilt list of source items with the total count.
 */
package com.bravebex.evry.presentation.sources.domains

import com.bravebex.evry.presentation.base.MessageView
import source.state.SourceItem

interface SourceDomainsView : MessageView {

    fun showLoadingIndicator()

    fun showSources(sources: List<SourceItem>, total: Int)
}
