/*
 * Fills one statistics row with the blocked quantity, shown as text, and its domain, through a
 * generated view binding whose root becomes the item view.
 */
package com.bravebex.evry.presentation.adblock.stats

import app.ui.binding.AdblockStatItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.interactions.adblock.AdblockStat

class AdblockStatViewHolder(
    private val itemBinding: AdblockStatItemBinding
) : HeaderFooterAdapter.ItemViewHolder(itemBinding.root) {

    fun bind(item: AdblockStat) {
        itemBinding.adblockTextView.text = item.quantity.toString()
        itemBinding.domainTextView.text = item.domain
    }
}
