/*
 * Binds one YahooQuoteNet row. The name goes to the ticker text, and YahooQuoteNet.bindChange
 * formats the change percent against the item's context. The last trade price is shown as plain
 * text, and a row click passes the same item to an optional listener.
 */
package com.bravebex.evry.presentation.home.ai.stocks

import android.view.View
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.model.local.entity.YahooQuoteNet
import app.ui.binding.IndexItemBinding

class StockViewHolder(
    private val binding: IndexItemBinding
) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

    fun bind(item: YahooQuoteNet, onItemClickListener: ((ticketInfo: YahooQuoteNet) -> Unit)?) {
        with(binding) {
            try {
                ticketTextView.setText(item.name)
                YahooQuoteNet.bindChange(
                    changeTextView,
                    itemView.context,
                    item.changePercent
                )
                priceTextView.text = item.lastTradePrice.toString()

                // The listener is reassigned on every bind, so a recycled holder reports the item
                // it was last bound to. When the listener is null, a click does nothing.
                itemView.setOnClickListener { view ->
                    onItemClick(onItemClickListener, item, view)
                }
            } catch (e: Exception) {
                // Binding failures are ignored.
            }
        }
    }

    companion object {
        private fun onItemClick(
            onItemClickListener: ((ticketInfo: YahooQuoteNet) -> Unit)?,
            item: YahooQuoteNet,
            view: View
        ) {
            onItemClickListener?.invoke(item)
        }
    }
}
