/*
 * Backs a category list on top of InfScrollRecyclerViewAdapter. Assigning items diffs the current
 * list against the new one and applies the result, createItemViewHolder inflates one category row,
 * and bindItem hands each row its category plus the click callback given at construction. That
 * callback is the only way a tap on a row leaves the adapter.
 */
package com.bravebex.evry.presentation.home.feed.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.model.local.entity.FeedCategory
import app.ui.binding.FeedCategoryItemBinding

class CategoriesAdapter(
    private var categoryClickListener: ((item: FeedCategory) -> Unit)
) : InfScrollRecyclerViewAdapter<FeedCategory>() {

    /**
     * Created once and reused by every assignment to items.
     */
    private val diffCallback = CategoryDiffCallback()

    override var items: List<FeedCategory>
        get() = super.items
        set(value) {
            // Header and footer counts are passed along so the diff is computed against a list
            // that has those extra rows around the items.
            val diffResult = diffCallback.calculateDiff(
                super.items,
                value,
                getHeaderCount(),
                getFooterCount()
            )
            // toList() stores a new list, so later changes to the caller's list don't alter what
            // the adapter holds.
            setItemsWithDiff(value.toList(), diffResult)
        }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): CategoryViewHolder {
        val binding = FeedCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return CategoryViewHolder(binding)
    }

    /**
     * Only CategoryViewHolder instances get bound; the item is still looked up first, so position
     * must be a valid index into items.
     */
    override fun bindItem(holder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        val item: FeedCategory = items[position]
        if (holder is CategoryViewHolder) {
            holder.bind(item, categoryClickListener)
        }
    }


    private class CategoryDiffCallback : ItemDiffCallback<FeedCategory>() {
        override fun areItemsTheSame(oldItem: FeedCategory, newItem: FeedCategory): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FeedCategory, newItem: FeedCategory): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
