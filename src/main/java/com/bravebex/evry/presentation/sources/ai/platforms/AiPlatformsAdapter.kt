/*
 * Shows AiPlatformItem rows in a list adapter that supports headers and footers. Assigning items
 * first computes a diff between the current and new lists, offset by the header and footer counts,
 * then hands a copy of the new list and that diff to setItemsWithDiff. Each row is inflated from
 * AiPlatformItemBinding and bound with the click listener held at bind time.
 */
package com.bravebex.evry.presentation.sources.ai.platforms

import aiplatform.AiPlatformItem
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.AdapterItem
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.base.recyclerview.LoadingRecyclerViewAdapter
import app.ui.binding.AiPlatformItemBinding

class AiPlatformsAdapter : LoadingRecyclerViewAdapter<AiPlatformItem>() {

    private var onItemClick: ((AiPlatformItem) -> Unit)? = null

    private val diffCallback = AiPlatformsDiffCallback()

    override var items: List<AiPlatformItem>
        get() = super.items
        set(newItems) {
        // The diff must be computed before setItemsWithDiff runs, while super.items still returns
        // the old list.
        val diffResult = diffCallback.calculateDiff(
            oldItems = super.items,
            newItems = newItems,
            headerCount = getHeaderCount(),
            footerCount = getFooterCount(),
        )
        // toList stores a new list, so later changes to the caller's list do not reach the
        // adapter.
        setItemsWithDiff(newItems.toList(), diffResult)
    }

    override fun bindItem(holder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is AiPlatformItemViewHolder) {
            holder.bind(items[position], onItemClick)
        }
    }

    override fun createItemViewHolder(viewGroup: ViewGroup, viewType: Short): HeaderFooterAdapter.ItemViewHolder {
        return AiPlatformItemBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        ).run {
            AiPlatformItemViewHolder(this)
        }
    }

    /**
     * The listener is read in bindItem, so a row gets it only when that row is bound; passing null
     * clears it.
     */
    fun setOnItemClickListener(listener: ((AiPlatformItem) -> Unit)?) {
        onItemClick = listener
    }
}
