/*
 * Shows source categories in an infinite-scroll list that ends in a text footer for loading more.
 * Assigning items diffs the current list against the new one before a copy is stored. Each row is
 * bound by SourceCategoryViewHolder with whatever click listener is set at that moment.
 */
package com.bravebex.evry.presentation.sources.ai.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.TextItem
import com.bravebex.evry.LayoutIds
import app.ui.binding.SourceCategoryItemBinding
import resources.ColorIds
import resources.RecyclerLayoutIds

class SourceCategoryAdapter(
    @param:LayoutRes emptyLayoutId: Int = LayoutIds.layout_flat_empty_item,
    @param:StringRes loadMoreTextId: Int = RecyclerLayoutIds.base_recycler_more
) : InfScrollRecyclerViewAdapter<SourceCategory>(
    emptyLayoutId = emptyLayoutId
) {

    /**
     * The listener is passed to each row when it is bound, so setting it after rows are on screen
     * only affects rows bound later.
     */
    private var itemClickListener: ((SourceCategory) -> Unit)? = null

    private val diffCallback = SourceCategoryDiffCallback()

    override fun getMoreFooter() = moreFooterItem

    private val moreFooterItem = TextItem(loadMoreTextId, ColorIds.baseRecyclerTextColor, viewType = 512)

    fun setItemClickListener(listener: ((SourceCategory) -> Unit)?) {
        this.itemClickListener = listener
    }

    override var items: List<SourceCategory>
        get() = super.items
        set(value) {
        // The diff runs before the new list is stored, while super.items still returns the old
        // list; the header and footer counts are passed along with both lists.
        val diffUtilCallback = diffCallback.calculateDiff(
            super.items,
            value,
            getHeaderCount(),
            getFooterCount()
        )

        // toList stores a copy, so later changes to the caller's list do not change the adapter's
        // data.
        setItemsWithDiff(value.toList(), diffUtilCallback)
    }

    override fun bindItem(holder: ItemViewHolder, position: Int) {
        (holder as? SourceCategoryViewHolder)?.bind(items[position], itemClickListener)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): ItemViewHolder =
        SourceCategoryViewHolder(
            SourceCategoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
}
