/*
 * Gathers the five engine singletons into one read-only, ordered list that callers can iterate.
 */
package com.bravebex.evry.presentation.search2

import com.bravebex.evry.presentation.search2.SearchEngine.AiSearchEngine
import com.bravebex.evry.presentation.search2.SearchEngine.BingEngine
import com.bravebex.evry.presentation.search2.SearchEngine.DuckDuckGoEngine
import com.bravebex.evry.presentation.search2.SearchEngine.BravebexEngine
import com.bravebex.evry.presentation.search2.SearchEngine.GoogleEngine

object SearchEngines {

    /**
     * Callers see the engines in this order, AiSearchEngine first and DuckDuckGoEngine last.
     * fromId does not depend on this order.
     */
    val engines: List<SearchEngine> = listOf(
        AiSearchEngine,
        BravebexEngine,
        GoogleEngine,
        BingEngine,
        DuckDuckGoEngine
    )
}
