/*
 * Fills one ticker row from a TickerInfo: the symbol text, the change percent through
 * YahooQuoteNet.bindChange, and a rating label when a rating exists. Both branches of the rating
 * check act on the ticker info container, so a reused row does not simply keep the previous item's
 * look. The click handler is replaced on every bind, so each row reports the item it currently
 * shows.
 */
package com.bravebex.evry.ai.proconsultant.investinstruments.layout

import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.ColorResources
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.local.entity.YahooQuoteNet
import app.ui.binding.LayoutTicketInfoItemBinding
import app.mapping.TickerRatingFormatter
import ticker.model.TickerInfo

internal class TicketViewHolder(
    private val binding: LayoutTicketInfoItemBinding,
) : HeaderFooterAdapter.ItemViewHolder(
        binding.root,
    ) {

    fun bind(
        item: TickerInfo,
        listener: ((TickerInfo) -> Unit)?,
    )  {
        val b = binding
        val ctx = itemView.context

        b.ticketTextView.text = item.quote.symbol
        YahooQuoteNet.bindChange(
            view = b.changeTextView,
            context = ctx,
            changePercent = item.quote.changePercent,
        )

        // With no rating, the label is hidden and the container gets the permanent gray color
        // instead of rating styling.
        if (item.tickerRating != null) {
            b.ratingInfoTextView.showView()
            with(TickerRatingFormatter) { item.tickerRating.bindRating(
                context = ctx,
                textView = b.ratingInfoTextView,
                showIcon = false,
                showColoredBackground = false,
                tickerInfoContainer = b.tickerInfoContainer,
            ) }
        } else {
            b.ratingInfoTextView.hideView()
            TickerRatingFormatter.setContainerBackground(
                context = ctx,
                tickerInfoContainer = b.tickerInfoContainer,
                colorRes = ColorResources.colorPermanentGray,
            )
        }

        // A null listener still installs a handler that does nothing, which replaces any handler
        // left from an earlier bind of this view.
        itemView.setOnClickListener { listener?.invoke(item) }
    }
}
