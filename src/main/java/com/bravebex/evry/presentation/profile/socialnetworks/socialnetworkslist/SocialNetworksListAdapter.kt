/*
 * Shows the user's social networks as editable, draggable rows in a LoadingRecyclerViewAdapter
 * with header and footer rows, and uses an empty-list layout when there are none. New lists are
 * diffed and applied with setItemsWithDiff, with item identity keyed on link. A drag does not
 * reorder items here: onItemMoved only reports the dragged link and target data index through
 * swapListener, and the rows change when items is set again. The touch callback also calls it to
 * raise and reset row elevation.
 */
package com.bravebex.evry.presentation.profile.socialnetworks.socialnetworkslist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SocialNetworkItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.base.recyclerview.LoadingRecyclerViewAdapter
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.model.remote.v4.user.UserSocialNetwork
import com.bravebex.evry.presentation.profile.socialnetworks.EditNetworkViewHolder
import com.bravebex.evry.presentation.tabs.dpToPx

class SocialNetworksListAdapter(
        private val editListener: (link: String) -> Unit,
        private val swapListener: (link: String, position: Int) -> Unit,
        private val dragListener: (viewHolder: RecyclerView.ViewHolder) -> Unit
): LoadingRecyclerViewAdapter<UserSocialNetwork>(
        emptyLayoutId = LayoutIds.layout_social_networks_empty_list
) {

    private val diffCallback = SocialNetworkDiffCallback()

    private class SocialNetworkDiffCallback : ItemDiffCallback<UserSocialNetwork>() {

        // A row is rebound when equals reports any difference, while identity is the link alone,
        // so two entries sharing a link count as the same item.
        override fun areContentsTheSame(oldItem: UserSocialNetwork, newItem: UserSocialNetwork): Boolean =
                oldItem == newItem

        override fun areItemsTheSame(oldItem: UserSocialNetwork, newItem: UserSocialNetwork): Boolean =
                oldItem.link == newItem.link
    }

    /**
     * firstPosition is the dragged row and secondPosition the target, both adapter positions that
     * pass through toDataPosition before indexing items.
     */
    fun onItemMoved(firstPosition: Int, secondPosition: Int) {
        val fromPosition = toDataPosition(firstPosition)
        // Reads the link from the current items, which this method does not reorder, so repeated
        // moves during one drag report from the last list that was set.
        items[fromPosition].link
            .let { link -> swapListener(link, toDataPosition(secondPosition)) }
    }

    override var items: List<UserSocialNetwork>
        get() = super.items
        set(value) {
        // The diff runs from the current super.items to the new value, given the header and footer
        // counts, and a copy of value is stored with the result.
        diffCallback.calculateDiff(super.items, value, getHeaderCount(), getFooterCount())
            .let { result ->
                setItemsWithDiff(value.toList(), result)
            }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindItem(holder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        (holder as? EditNetworkViewHolder)
            ?.bind(
                item = items[position],
                editListener = editListener,
                dragListener = dragListener
            )
    }

    override fun createItemViewHolder(
            parent: ViewGroup,
            viewType: Short
    ): EditNetworkViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SocialNetworkItemBinding.inflate(inflater, parent, false)
        return EditNetworkViewHolder(binding)
    }

    fun resetItemElevation(viewHolder: RecyclerView.ViewHolder) {
        // A translation Z of 0 puts the row back at its resting elevation after a drag.
        ViewCompat.setTranslationZ(
            viewHolder.itemView,
            0f
        )
    }

    // Lifts the dragged item above the others
    fun raiseItemElevation(viewHolder: RecyclerView.ViewHolder?) {
        viewHolder?.itemView?.let {
            ViewCompat.setTranslationZ(
                it,
                it.context.dpToPx(4).toFloat()
            )
        }
    }

    companion object {
    }
}
