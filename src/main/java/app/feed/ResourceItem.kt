/*
 * Bundles a resource with its summary state, an optional markdown summary and optional stock
 * quotes.
 */
package app.feed

import com.bravebex.evry.model.local.entity.YahooQuoteNet

data class ResourceItem(
    val resource: Resource,
    val summaryState: AiSummaryState,
    val mdSummary: CharSequence?,
    val stocks: List<YahooQuoteNet>?
)
