package summary

import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout.DailySummaryLayout

/**
 * The feed's daily summary row. DailySummaryLayout has its own presenter, which fills it, so there
 * is nothing to bind.
 */
class DailySummaryViewHolder(layout: DailySummaryLayout) : HeaderFooterAdapter.ItemViewHolder(layout)
