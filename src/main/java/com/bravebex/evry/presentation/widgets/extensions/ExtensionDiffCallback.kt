/*
 * Tells the list diff when two extension items match: an item matches only an equal item, and its
 * content is compared through its extension field alone.
 */
package com.bravebex.evry.presentation.widgets.extensions

import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.appextensions.AppExtensionItem

class ExtensionDiffCallback : ItemDiffCallback<AppExtensionItem>() {
    override fun areItemsTheSame(
        oldItem: AppExtensionItem,
        newItem: AppExtensionItem
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: AppExtensionItem,
        newItem: AppExtensionItem
    ): Boolean = oldItem.extension == newItem.extension
}
