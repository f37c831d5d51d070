/*
 * Shows subscription products as rows in a list and builds one ProductViewHolder for each row.
 * Each assignment of items becomes a diff-driven update. A row click passes that row's ProductInfo
 * to the constructor's callback.
 */
package com.bravebex.evry.presentation.extensions.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.base.recyclerview.LoadingRecyclerViewAdapter
import com.bravebex.evry.interactions.billing.ProductInfo
import app.ui.binding.SubscriptionItemBinding

class ProSubscriptionAdapter(
    private val onItemClickListener: (ProductInfo) -> Unit
): LoadingRecyclerViewAdapter<ProSubscriptionProduct>() {
    private val diffCallback = ProductDiffCallback()

    override var items: List<ProSubscriptionProduct>
        get() = super.items
        set(value) {
            // The diff is computed against the list the base class still holds, so it must run
            // before setItemsWithDiff replaces that list.
            val diffResult = diffCallback.calculateDiff(super.items, value)
            setItemsWithDiff(value.toList(), diffResult)
        }
    override fun bindItem(holder: ItemViewHolder, position: Int) {
        // Holders of any other type are left untouched.
        if (holder is ProductViewHolder) {
            holder.bind(items[position], onItemClickListener)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): ItemViewHolder {
        return ProductViewHolder(
            SubscriptionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
