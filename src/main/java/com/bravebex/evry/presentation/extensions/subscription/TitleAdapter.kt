package com.bravebex.evry.presentation.extensions.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.base.recyclerview.LoadingRecyclerViewAdapter
import app.ui.binding.ProTutorialBinding

/**
 * Each item is a string resource id shown as one row.
 */
class TitleAdapter: LoadingRecyclerViewAdapter<Any>() {
    private val diffCallback = IntDiffCallback()

    override fun getItems(): List<Int> {
        // Every item must be an Int. The cast is unchecked, so a wrong type fails only when an
        // item is read.
        return super.getItems() as List<Int>
    }

    override fun setItems(value: List<Any>) {
        // Items are matched by value, so repeated ids count as the same item.
        val diffResult = diffCallback.calculateDiff(super.getItems(), value)
        setItemsWithDiff(value.toList(), diffResult)
    }
    override fun bindItem(holder: ItemViewHolder, position: Int) {
        if (holder is TitleViewHolder) {
            holder.bindTitle(getItems()[position])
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
