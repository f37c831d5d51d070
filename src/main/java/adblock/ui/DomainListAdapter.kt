/*
 * Shows a list of domain strings, each row with a remove action that hands the domain back through
 * the constructor callback. Assigning items diffs the old list against the new one together with
 * the header and footer counts, then stores a copy along with the diff result. Rows are created as
 * DomainViewHolder and bound by position.
 */
package adblock.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import app.ui.binding.AdblockSelectedDomainItemBinding

import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.LayoutIds

class DomainListAdapter(
    private val onRemoveClickListener: (String) -> Unit,
    emptyLayoutId: Int = LayoutIds.layout_adblock_list_empty_item,
) : InfScrollRecyclerViewAdapter<String>(emptyLayoutId = emptyLayoutId) {

    // Replaces the list and dispatches only the changes between old and new items
    override var items: List<String>
        get() = super.items
        set(value) {
            val result = diffCallback.calculateDiff(
                super.items,
                value,
                getHeaderCount(),
                getFooterCount()
            )
            // toList stores a separate copy, so later changes to the caller's list do not alter
            // the adapter's items.
            setItemsWithDiff(value.toList(), result)
        }

    private val diffCallback = object : ItemDiffCallback<String>() {
        // Strings compare by value, so a row counts as unchanged only when its text is equal.
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem
    }

    override fun bindItem(holder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        (holder as? DomainViewHolder)?.bind(items[position], onRemoveClickListener)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): HeaderFooterAdapter.ItemViewHolder {
        val binding = AdblockSelectedDomainItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DomainViewHolder(binding)
    }
}
