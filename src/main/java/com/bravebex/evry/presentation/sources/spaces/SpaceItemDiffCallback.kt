/*
 * Rows are matched by space tag, and a matched row counts as unchanged only when both its space
 * and its state are equal.
 */
package com.bravebex.evry.presentation.sources.spaces

import com.bravebex.base.recyclerview.ItemDiffCallback

class SpaceItemDiffCallback : ItemDiffCallback<SpaceItem>() {
    override fun areItemsTheSame(oldItem: SpaceItem, newItem: SpaceItem): Boolean =
            oldItem.space.tag == newItem.space.tag

    override fun areContentsTheSame(oldItem: SpaceItem, newItem: SpaceItem): Boolean = oldItem == newItem
}
