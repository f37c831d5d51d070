/*
 * Lets the list adapter diff source items: matching source ids mean the same row, and full
 * equality decides whether that row is redrawn.
 */
package com.bravebex.evry.presentation.sources.selectpanel

import com.bravebex.base.recyclerview.ItemDiffCallback
import source.state.SourceItem

internal class SourceItemDiffCallback : ItemDiffCallback<SourceItem>() {
    override fun areItemsTheSame(oldItem: SourceItem, newItem: SourceItem): Boolean =
        oldItem.getSourceCopy().id == newItem.getSourceCopy().id

    override fun areContentsTheSame(oldItem: SourceItem, newItem: SourceItem): Boolean =
        oldItem == newItem
}
