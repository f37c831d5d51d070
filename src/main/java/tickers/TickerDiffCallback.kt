/*
 * Decides which ticker rows match and which changed. Rows are the same instrument when their
 * tickers match. A matching row counts as unchanged only when state and isEditable also match, so
 * a change only to name or image does not rebind it.
 */
package tickers

import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.presentation.sources.ai.tickers.model.InstrumentItem

internal class TickerDiffCallback : ItemDiffCallback<InstrumentItem>() {
    override fun areContentsTheSame(
        oldItem: InstrumentItem,
        newItem: InstrumentItem,
    ): Boolean {
        return oldItem.state == newItem.state &&
                oldItem.isEditable == newItem.isEditable
    }

    override fun areItemsTheSame(
        oldItem: InstrumentItem,
        newItem: InstrumentItem,
    ): Boolean {
        return oldItem.instrument.ticker == newItem.instrument.ticker
    }
}
