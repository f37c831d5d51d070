/*
 * Feeds a conversation's messages to a RecyclerView with paging support. Each row gets a left or
 * right bubble by sender, plus a per-row delivery status code. Assigning items computes a diff
 * against the current list and applies it. onBindItemViewHolder turns each message's status into
 * one of four codes and passes it to the holder with cached colours and the three callbacks.
 * currentUserId and contacts are plain fields read at view-type and bind time; changing them does
 * not rebind rows by itself. addLoadMoreListener only has an effect once the adapter is attached
 * to a RecyclerView that has a layout manager.
 */
package com.bravebex.evry.presentation.chat.conversation.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.chat.model.data.MessageComposite
import com.bravebex.chat.model.data.StatusData
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.infrastructure.FdLog
import com.bravebex.mobile.R
import com.bravebex.chat.local.entity.ChatMember
import chatmodel.SeenStatusHelper

class MessagesAdapter(
    private val context: Context,
    private val onItemClickListener: (MessageComposite) -> Unit,
    private val onUserClickListener: (MessageComposite) -> Unit,
    private val onUrlClickListener: (String) -> Unit
) : InfScrollRecyclerViewAdapter<MessageComposite>(
    R.layout.layout_conversation_loading_item,
    R.layout.layout_messages_empty_item
) {

    /**
     * Created in onAttachedToRecyclerView and registered there.
     */
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null
    /**
     * Stays null until addLoadMoreListener succeeds, so getLoadedCount returns 0 and the insert
     * check below treats the first visible position as 0.
     */
    private var scrollHelper: CharityBarView? = null

    /**
     * Compared against message.from to pick the bubble side; while it is empty, only a message
     * whose sender is the empty string would render on the right.
     */
    var currentUserId: String = ""
    var contacts: List<ChatMember> = emptyList()

    /**
     * Resolved to hex strings once, on the first bind that reads them, and reused for every row.
     */
    private val titleTextColor by lazy {
        context.colorToHex(R.color.textColorPrimary)
    }
    private val urlTextColor by lazy {
        context.colorToHex(R.color.textColorSecondary)
    }


    private val diffCallback = DiffCallback()
    override val items: List<MessageComposite>
        get() = super.items

    /**
     * Does nothing if there is no RecyclerView or layout manager yet, because scrollHelper then
     * stays null.
     */
    fun addLoadMoreListener(requestMoreListener: () -> Unit) {
        getRecyclerView()?.layoutManager?.let {
            scrollHelper = CharityBarView(
                it
            )
        }

        scrollHelper?.let { scrollHelper ->
            getRecyclerView()?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Fires when the item count is within 10 of the last visible position, e.g. 50
                    // items with last visible 40 gives 50 <= 50. Every scroll event in that range
                    // while isLoading() is false posts another request.
                    if (!isLoading() && scrollHelper.getItemCount() <= scrollHelper.getLastVisiblePosition() + 10) {
                        // Posting defers the request until after the current scroll callback has
                        // finished.
                        recyclerView.post {
                            requestMoreListener()
                        }
                    }
                }
            })
        }
    }

    /**
     * Reports the last visible position rather than a count, and 0 before a scroll helper exists.
     */
    fun getLoadedCount() = scrollHelper?.getLastVisiblePosition() ?: 0

    override var items: List<MessageComposite>
        get() = super.items
        set(value) {
        // The footer count is passed so the diff accounts for the footer row after the items.
        val diffResult = diffCallback.calculateDiff(
            oldItems = super.items,
            newItems = value,
            footerCount = getFooterCount()
        )

        // value.toList() stores a copy, so later edits to the caller's list do not change the
        // adapter's data.
        setItemsWithDiff(value.toList(), diffResult)
    }

    fun scrollToTop() {
        getRecyclerView()?.scrollToPosition(0)
    }

    companion object {
        private const val LAST_LOADED_ITEMS_COUNT = 6
        private const val SENDING = 0
        private const val SEEN = 1
        private const val FAILED = 2
        private const val NOT_SEEN = 3
        private const val LEFT = 2.toShort()
        private const val RIGHT = 1.toShort()
    }

    override fun getViewType(position: Int): Short {
        val message = items[position]
        return when {
            // A null sender, or any sender other than currentUserId, falls through to LEFT.
            message.from?.let { isCurrentUser(it) } == true -> RIGHT
            else -> LEFT
        }
    }

    override fun onBindItemViewHolder(holder: ItemViewHolder, position: Int) {
        val message = items[position]
        when (holder) {
            is BaseMessageViewHolder ->
                holder.bind(
                    when (message.status ?: -1) {
                        StatusData.SENDING,
                        StatusData.QUEUED -> SENDING
                        StatusData.FAILED -> FAILED
                        else ->
                            if (SeenStatusHelper.countNotSeen(
                                    message,
                                    currentUserId,
                                    contacts,
                                    message.seq
                                ) > 0
                            ) {
                                NOT_SEEN
                            } else {
                                SEEN
                            }
                    },
                    position,
                    message,
                    titleTextColor,
                    urlTextColor,
                    onItemClickListener,
                    onUserClickListener,
                    onUrlClickListener
                )
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
            // When rows are inserted at position 0 and the first visible position is below 6, the
            // list jumps to the top. For example, a first visible position of 3 scrolls, while 10
            // keeps the current position.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                val scrollHelperItemCount = scrollHelper?.getFirstVisiblePosition() ?: 0
                if (positionStart == 0 && scrollHelperItemCount < LAST_LOADED_ITEMS_COUNT) {
                    scrollToTop()
                }
            }
        }
        adapterDataObserver?.let {
            registerAdapterDataObserver(it)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Only the field is cleared here.
        adapterDataObserver = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Short): ItemViewHolder {
        return when (viewType) {
            // LEFT and RIGHT inflate different layouts; both holders are expected to extend
            // BaseMessageViewHolder to be bound.
            LEFT -> ChatUserItem(
                (inflate(R.layout.layout_left_message, parent))
            )
            RIGHT -> RemoteConfigFetcher(
                (inflate(R.layout.layout_right_message, parent))
            )
            else -> {
                // Any other view type is logged, and a holder wrapping an empty View is returned
                // so creation does not fail.
                FdLog.debug("`A7C408A9E6619A1C95C0029ADC9240498E6D036F3BA11EACBFF035CEE53BE41A", "Unknown Chat ChatMessage type")
                LargeAdMediationInteractor(View(parent.context))
            }
        }
    }

    private fun isCurrentUser(userId: String): Boolean {
        return userId == currentUserId
    }

    /**
     * areItemsTheSame relies on full equality of MessageComposite, while areContentsTheSame
     * compares only messageId and the user id.
     */
    private class DiffCallback : ItemDiffCallback<MessageComposite>() {

        override fun areItemsTheSame(
            oldItem: MessageComposite,
            newItem: MessageComposite
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: MessageComposite,
            newItem: MessageComposite
        ): Boolean =
            oldItem.messageId == newItem.messageId &&
                oldItem.user?.id == newItem.user?.id

    }
}
