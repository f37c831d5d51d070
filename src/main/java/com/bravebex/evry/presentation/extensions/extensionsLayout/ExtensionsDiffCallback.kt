/*
 * Decides how the extensions adapter matches old and new items when a list is replaced.
 */
package com.bravebex.evry.presentation.extensions.extensionsLayout

import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.appextensions.AppExtensionItem

internal class ExtensionsDiffCallback : ItemDiffCallback<AppExtensionItem>() {
    override fun areItemsTheSame(
        oldItem: AppExtensionItem,
        newItem: AppExtensionItem
    ): Boolean {
        // Identity is full equality of the items, while contents compare only their extension.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: AppExtensionItem,
        newItem: AppExtensionItem
    ): Boolean {
        return oldItem.extension == newItem.extension
    }
}
