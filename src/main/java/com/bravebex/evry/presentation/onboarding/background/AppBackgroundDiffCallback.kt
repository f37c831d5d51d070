/*
 * Diff rules for the background list. Items match only when fully equal, and contents are compared
 * by type alone.
 */
package com.bravebex.evry.presentation.onboarding.background

import com.bravebex.base.recyclerview.ItemDiffCallback

internal class AppBackgroundDiffCallback : ItemDiffCallback<AppBackgroundItem>() {

    override fun areItemsTheSame(oldItem: AppBackgroundItem, newItem: AppBackgroundItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: AppBackgroundItem, newItem: AppBackgroundItem): Boolean {
        return oldItem.type == newItem.type
    }

    override fun getChangePayload(
        oldItem: AppBackgroundItem,
        newItem: AppBackgroundItem
    ): Any {
        return when {
            oldItem.type != newItem.type -> Unit
            // Same type but a different selection yields an AppBackgroundChanges payload, so only
            // the check mark is updated; every other case returns Unit.
            oldItem.isSelected != newItem.isSelected -> AppBackgroundChanges(newItem.isSelected)
            else -> Unit
        }
    }

}
