/*
 * Compares rows for list diffs: header rows match by category and source rows match by source id.
 */
package com.bravebex.evry.presentation.sources.socialplatforms

import com.bravebex.base.recyclerview.ItemDiffCallback

class SocialPlatformItemDiffCallback: ItemDiffCallback<ItemWrapper>() {
    override fun areItemsTheSame(
        oldItem: ItemWrapper,
        newItem: ItemWrapper
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: ItemWrapper,
        newItem: ItemWrapper
    ): Boolean = when  {
        // Rows of different kinds, or two rows with neither field set, compare as false.
        oldItem.category != null && newItem.category != null ->
            oldItem.category == newItem.category
        oldItem.wrappedItem != null && newItem.wrappedItem != null ->
            oldItem.wrappedItem.item.source.id == newItem.wrappedItem.item.source.id
        else -> false
    }
}
