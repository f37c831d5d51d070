/*
 * Lists tutorial text lines, where each item is an Int string resource id that TitleViewHolder
 * resolves and shows. Assigning items runs a diff against the current list before the new list is
 * swapped in.
 */
package com.bravebex.evry.presentation.extensions.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.base.recyclerview.LoadingRecyclerViewAdapter
import app.ui.binding.ProTutorialBinding

class TitleAdapter: LoadingRecyclerViewAdapter<Int>() {
    private val diffCallback = IntDiffCallback()

    override var items: List<Int>
        get() = super.items
        set(value) {
            // The diff must run first, against the old list, since setItemsWithDiff replaces it;
            // toList hands the base a copy of the caller's list.
            val diffResult = diffCallback.calculateDiff(super.items, value)
            setItemsWithDiff(value.toList(), diffResult)
        }
    override fun bindItem(holder: ItemViewHolder, position: Int) {
        // Holders of any other type are skipped.
        if (holder is TitleViewHolder) {
            holder.bindTitle(items[position])
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): ItemViewHolder {
        return TitleViewHolder(
            ProTutorialBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
