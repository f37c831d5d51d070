/*
 * Two categories count as the same row when their ids match, and as unchanged only when they are
 * equal as whole objects.
 */
package com.bravebex.evry.presentation.sources.ai.categories

import com.bravebex.base.recyclerview.ItemDiffCallback

internal class SourceCategoryDiffCallback : ItemDiffCallback<SourceCategory>() {
    override fun areContentsTheSame(oldItem: SourceCategory, newItem: SourceCategory): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: SourceCategory, newItem: SourceCategory): Boolean =
        oldItem.id == newItem.id
}
