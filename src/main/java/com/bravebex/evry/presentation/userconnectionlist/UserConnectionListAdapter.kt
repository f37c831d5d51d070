/*
 * Infinite-scroll adapter for profile rows. New lists are diffed against the current ones, offset
 * by header and footer counts. The isMyProfileView flag picks the holder class for every row. Both
 * holder classes inflate the same connection-item binding. Row callbacks are passed to each holder
 * on bind.
 */
package com.bravebex.evry.presentation.userconnectionlist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ConnectionItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.model.local.ProfileItem
import com.bravebex.evry.presentation.search.tab.people.PeopleListDiffCallback

class PeopleAdapter(
    private val onProfileClickListener: ((String) -> Unit)? = null,
    private val onFollowClickListener: ((String) -> Unit)? = null,
    private val onUnfollowClickListener: ((ProfileItem) -> Unit)? = null,
    private val onTopFriendMarkClickListener: ((ProfileItem) -> Unit)? = null
) : InfScrollRecyclerViewAdapter<ProfileItem>(emptyLayoutId = LayoutIds.layout_my_circle_empty_placeholder) {

    companion object {
        /**
         * Only these two values are produced by getDataViewType, and createItemViewHolder switches
         * on them.
         */
        private const val MY_PROFILE_VIEW_TYPE: Short = 1
        private const val USER_IN_PROFILE_VIEW_TYPE: Short = 2
    }

    private val diffCallback = PeopleListDiffCallback()

    /**
     * Starts in my-profile mode. Every data row shares one view type, so flipping the flag changes
     * the holder class for all rows at once.
     */
    private var isMyProfileView: Boolean = true

    override fun getDataViewType(position: Int) =
        if (isMyProfileView) MY_PROFILE_VIEW_TYPE else USER_IN_PROFILE_VIEW_TYPE


    /**
     * Only stores the flag and does not notify the adapter, so rows already shown keep their
     * holders until the list redraws them.
     */
    fun setMyProfileView(value: Boolean) {
        isMyProfileView = value
    }

    override var items: List<ProfileItem>
        get() = super.items
        set(value) {
        // The header and footer counts let the diff result match adapter positions rather than raw
        // list indices. For example, with one header, list index 0 is adapter position 1.
        val diffResult = diffCallback.calculateDiff(
            super.items,
            value,
            getHeaderCount(),
            getFooterCount(),
        )

        // toList stores a fresh list, so later changes to the caller's list do not touch the
        // adapter's data.
        setItemsWithDiff(value.toList(), diffResult)
    }

    /**
     * The safe cast skips holders that are not ProfileItemViewHolder instead of throwing.
     */
    override fun bindItem(holderItem: ItemViewHolder, position: Int) {
        (holderItem as? ProfileItemViewHolder)?.bind(
            items[position],
            onProfileClickListener,
            onFollowClickListener,
            onUnfollowClickListener,
            onTopFriendMarkClickListener
        )
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): ItemViewHolder {
        // Both branches inflate the same binding and differ only in holder class. Any type other
        // than MY_PROFILE_VIEW_TYPE, including unknown ones, gets UserConnectionViewHolder.
        return when (viewType) {
            MY_PROFILE_VIEW_TYPE -> {
                ProfileItemBindingViewHolder(
                    ConnectionItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                UserConnectionViewHolder(
                    ConnectionItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }
}
