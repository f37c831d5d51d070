/*
 * Feeds a paginated RecyclerView of ContentResource reactions, with a loading row and an empty
 * footer passed as layouts to the infinite-scroll base. Assigning items runs ReactionsDiffCallback
 * against the current list and applies the result through setItemsWithDiff. Each row is bound by
 * ReactionViewHolder with the shared click listener and owner name. The empty footer picks its
 * message from ownerName: an empty name gives the viewer's own reactions message, and any other
 * name is formatted into the other-user message.
 */
package com.bravebex.evry.presentation.profile.reactions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.ResourceGridItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.R
import com.bravebex.evry.model.data.UnknownResource
import com.bravebex.evry.model.data.WebResource
import feed.ContentResource

class ReactionsAdapter2(
    private val context: Context
) : InfScrollRecyclerViewAdapter<ContentResource>(
    R.layout.layout_reactions_list_loading_item,
    R.layout.layout_reactions_empty_item
) {
    /**
     * Nullable; the current value is handed to each holder at bind time, so a listener set later
     * reaches only rows bound after that.
     */
    private var itemClickListener: ((ContentResource) -> Unit)? = null
    private var ownerName: String = ""
    private val diffCallback = ReactionsDiffCallback()

    fun setItemClickListener(itemClickListener: ((ContentResource) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Diffs the current items against the new list, passing getHeaderCount() and getFooterCount() so the
     * changes land on adapter positions after the header rows.
     */
    override var items: List<ContentResource>
        get() = super.items
        set(value) {
        // The diff is taken against the list still held, so it must run before the new list is
        // stored.
        val result = diffCallback.calculateDiff(
            items,
            value,
            getHeaderCount(),
            getFooterCount()
        )

        // toList stores a separate copy, so later changes to the caller's list do not alter the
        // adapter's items.
        setItemsWithDiff(value.toList(), result)
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Short
    ): ReactionViewHolder {
        val binding = ResourceGridItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ReactionViewHolder(binding)
    }

    override fun bindItem(
        holder: HeaderFooterAdapter.ItemViewHolder,
        position: Int
    ) {
        (holder as? ReactionViewHolder)
            ?.bind(
                items[position],
                profileName = ownerName,
                onResourceClickListener = itemClickListener
            )
    }

    override fun onBindEmptyFooter(holder: HeaderFooterAdapter.ItemViewHolder) {
        super.onBindEmptyFooter(holder)

        // The empty-footer layout must contain a TextView with id titleView, or the non-null
        // assertion throws.
        val titleView = holder.itemView.findViewById<TextView>(R.id.titleView)!!

        if (ownerName.isEmpty()) {
            titleView.setText(R.string.flat_your_reactions_empty_list)
        } else {
            titleView.text = context.getString(R.string.flat_other_reactions_empty_list, ownerName)
        }
    }

    class ReactionsDiffCallback : ItemDiffCallback<ContentResource>() {
        override fun areItemsTheSame(
            oldItem: ContentResource,
            newItem: ContentResource
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ContentResource,
            newItem: ContentResource
        ): Boolean {
            // Every branch compares with equals, so a row counts as changed whenever the two items
            // are not equal.
            return if (oldItem is WebResource && newItem is WebResource) {
                oldItem == newItem
            } else if (oldItem is UnknownResource && newItem is UnknownResource) {
                oldItem == newItem
            } else {
                oldItem == newItem
            }
        }
    }
}
