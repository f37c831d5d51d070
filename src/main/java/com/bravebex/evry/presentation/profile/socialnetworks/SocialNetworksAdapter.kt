/*
 * Shows a user's social networks as fixed-width cells in a loading-aware adapter, with a separate
 * layout for the empty state. Assigning items diffs the current list against the new one and
 * applies the result through setItemsWithDiff. Each cell's width is computed from the screen width
 * when its holder is created. The lateinit onItemClickListener must be set before any item binds,
 * or bindItem throws.
 */
package com.bravebex.evry.presentation.profile.socialnetworks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.LoadingRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.model.remote.v4.user.UserSocialNetwork
import app.ui.binding.LayoutItemSocialNetworkBinding

class SocialNetworksAdapter(
    private val screenWidth: Int
) : LoadingRecyclerViewAdapter<UserSocialNetwork>(emptyLayoutId = LayoutIds.layout_social_networks_empty_item) {
    private val diffCallback = SocialNetworkDiffCallback()

    lateinit var onItemClickListener: (UserSocialNetwork) -> Unit

    override var items: List<UserSocialNetwork>
        get() = super.items
        set(value) {
            val result: DiffUtil.DiffResult =
                diffCallback.calculateDiff(super.items, value, getHeaderCount(), getFooterCount())
            setItemsWithDiff(value.toMutableList(), result)
        }

    /**
     * Holders of any other type are skipped.
     */
    override fun bindItem(holder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        (holder as? SocialNetworkViewHolder)?.bind(items[position], onItemClickListener)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): HeaderFooterAdapter.ItemViewHolder {
        val view = inflateView(LayoutIds.layout_item_social_network, parent)
        // With more than four items part of the next one stays visible to hint at scrolling
        val itemWidthMultiplier = if (items.size > 4) 5.5f else 5f
        // For example, with screenWidth 1080 and five items this is 1080 / 5.5 = 196.36, truncated
        // to 196 px; with four or fewer it is 216 px. The count is read when the holder is
        // created, so recycled holders keep their earlier width.
        view.layoutParams.width = (screenWidth / itemWidthMultiplier).toInt()
        view.requestLayout()

        // The holder receives the same width that was applied to its view.
        return SocialNetworkViewHolder(
            LayoutItemSocialNetworkBinding.bind(view),
            (screenWidth / itemWidthMultiplier).toInt()
        )
    }

    companion object
}
