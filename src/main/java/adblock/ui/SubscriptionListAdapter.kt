/*
 * Shows the selected subscriptions with a remove button on each row, passing the removed
 * subscription back through the constructor callback. Assigning items diffs old against new with
 * SubscriptionDiffCallback and the header and footer counts, then keeps a copy of the new list.
 * Rows are built as SubscriptionViewHolder and bound by position.
 */
package adblock.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import app.ui.binding.AdblockSelectedSubscriptionItemBinding

import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.evry.LayoutIds

import org.adblockplus.libadblockplus.android.Subscription

class SubscriptionListAdapter(
    private val onRemoveClickListener: (Subscription) -> Unit,
    emptyLayoutId: Int = LayoutIds.layout_adblock_list_empty_item,
) : InfScrollRecyclerViewAdapter<Subscription>(emptyLayoutId = emptyLayoutId) {

    // Replaces the list and dispatches only the changes between old and new items
    override var items: List<Subscription>
        get() = super.items
        set(value) {
            val result = diffCallback.calculateDiff(
                super.items,
                value,
                getHeaderCount(),
                getFooterCount()
            )
            // toList stores a separate copy, so later changes to the caller's list leave the
            // adapter's items alone.
            setItemsWithDiff(value.toList(), result)
        }

    private val diffCallback = SubscriptionDiffCallback()

    /**
     * Because of the safe cast, a holder of any other type is left unbound.
     */
    override fun bindItem(holder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        (holder as? SubscriptionViewHolder)?.bind(items[position], onRemoveClickListener)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): HeaderFooterAdapter.ItemViewHolder {
        val binding = AdblockSelectedSubscriptionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SubscriptionViewHolder(binding)
    }
}
