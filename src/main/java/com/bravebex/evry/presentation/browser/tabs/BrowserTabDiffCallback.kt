/*
 * Tells a list differ how to match BrowserTab entries: item identity uses full equality of the two
 * objects, while content sameness compares only their id.
 */
package com.bravebex.evry.presentation.browser.tabs

import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.model.local.entity.BrowserTab

class BrowserTabDiffCallback : ItemDiffCallback<BrowserTab>() {
    override fun areItemsTheSame(oldItem: BrowserTab, newItem: BrowserTab): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: BrowserTab, newItem: BrowserTab): Boolean {
        return oldItem.id == newItem.id
    }
}
