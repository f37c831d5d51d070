/*
 * Shows a space's WebResource items in an infinite-scroll list, with an empty layout supplied to
 * the base adapter. Each row is a PreviewResourceViewHolder inflated from the small feed item
 * layout, and binding hands it the item along with the three click callbacks from the constructor.
 * Assigning items diffs the old list against the new one, taking header and footer counts into
 * account, and applies the change set.
 */
package com.bravebex.evry.presentation.spaces.spacelist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.feed.Resource
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.resource.PreviewResourceViewHolder

class SpaceListAdapter(
    private val onItemClickListener: (webUrl: String) -> Unit,
    private val onCommentsClickListener: (id: String) -> Unit,
    private val onMenuClickListener: (resource: Resource, isOwner: Boolean, shouldRefresh: Boolean) -> Unit
) : InfScrollRecyclerViewAdapter<WebResource>(emptyLayoutId = LayoutIds.layout_spaces_empty_quick_save) {
    /**
     * The same 400 by 400 thumbnail size goes to every view holder this adapter creates.
     */
    private val thumbSize = Pair(400, 400)

    private val diffCallback = DiffCallback()

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): ItemViewHolder {
        return PreviewResourceViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.layout_feed_resource_small_item,
                parent,
                false
            ),
            thumbSize
        )
    }

    override fun bindItem(holder: ItemViewHolder, position: Int) {
        val resource = items[position]
        (holder as? PreviewResourceViewHolder)?.bind(resource, onItemClickListener, onCommentsClickListener, onMenuClickListener)
    }

    private class DiffCallback : ItemDiffCallback<WebResource>() {
        override fun areItemsTheSame(old: WebResource, new: WebResource): Boolean {
            // Matching on id means a resource whose fields changed but whose id did not is treated
            // as an update, not a removal plus an insertion.
            return old.id == new.id
        }

        override fun areContentsTheSame(old: WebResource, new: WebResource): Boolean {
            // Relies on WebResource's equals to decide whether a matched row needs rebinding.
            return old == new
        }
    }

    override var items: List<WebResource> get() {
        return super.items as List<WebResource>
    }

    set(value) {
        // The diff has to be computed from super.items before setItemsWithDiff replaces it. Header
        // and footer counts are passed so the diff positions line up with the adapter's positions.
        val result = diffCallback.calculateDiff(super.items, value, getHeaderCount(), getFooterCount())
        // toList gives a new list, so later changes to the caller's list cannot drift from the
        // applied diff.
        setItemsWithDiff(value.toList(), result)
    }
}
