/*
 * Two pages count as the same item when their URLs match; any other field change, detected through
 * equality, triggers a rebind of that row.
 */
package com.bravebex.evry.presentation.shortcuts

import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.model.data.WidgetPage

class WidgetPageDiffCallback : ItemDiffCallback<WidgetPage>() {
    override fun areItemsTheSame(oldItem: WidgetPage, newItem: WidgetPage): Boolean {
        return oldItem.url == newItem.url
    }

    override fun areContentsTheSame(oldItem: WidgetPage, newItem: WidgetPage): Boolean {
        return oldItem == newItem
    }

}
