/*
 * Shows background items in a RecyclerView and passes a tapped item's string key to the supplied
 * callback. Replacing the list computes a DiffUtil result against the current list, taking header
 * and footer counts into account, so only changed rows are rebound. A payload of
 * AppBackgroundChanges updates only a row's action visibility. Any other rebind binds the full
 * item.
 */
package com.bravebex.evry.presentation.onboarding.background

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import app.ui.binding.AppBackgroundItemBinding

class AppBackgroundAdapter(
    private val onItemClickListener: (String) -> Unit
) : InfScrollRecyclerViewAdapter<AppBackgroundItem>() {

    private val diffCallback = AppBackgroundDiffCallback()

    /**
     * The new list is never swapped in outright. The diff is computed from the list still held by
     * super.items, and only then does setItemsWithDiff store a copy of the new list. Reversing
     * these steps would diff the new list against itself.
     */
    override var items: List<AppBackgroundItem>
        get() = super.items
        set(value) {
            val result: DiffUtil.DiffResult = diffCallback.calculateDiff(
                super.items,
                value,
                getHeaderCount(),
                getFooterCount()
            )
            setItemsWithDiff(value.toMutableList(), result)
        }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): HeaderFooterAdapter.ItemViewHolder {
        return AppBackgroundItemViewHolder(
            AppBackgroundItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun bindItem(viewHolder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        (viewHolder as? AppBackgroundItemViewHolder)?.bind(items[position], onItemClickListener)
    }

    override fun bindItemWithPayloads(
        viewHolder: HeaderFooterAdapter.ItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, getOrNull(0) gives null, so the row falls back to a full bind. The
        // same happens when the first payload is of another type.
        val changes = getChanges(payloads)
        if (changes != null) {
            (viewHolder as? AppBackgroundItemViewHolder)?.updateActionVisibility(changes)
        } else {
            (viewHolder as? AppBackgroundItemViewHolder)?.bind(items[position], onItemClickListener)
        }
    }

    // Partial-update payload, if the first payload carries one
    private fun getChanges(payloads: List<Any>?): AppBackgroundChanges? {
        return payloads?.getOrNull(0) as? AppBackgroundChanges
    }

}
