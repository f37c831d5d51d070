/*
 * Adapts a list of user events to a RecyclerView that has infinite-scroll loading and an empty
 * footer. Each event's class maps to a numeric view type, each type maps to a view holder built
 * from a generated binding, and binding hands the event to that holder, whose base bind sets the
 * read-state tag and the click listener. Replacing items diffs the new list against the current
 * one, so only changed rows are rebound. Clicks from every holder go to the OnItemClickListener
 * passed in, and the empty footer's invite button calls the invite lambda.
 */
package app.events.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.model.data.Feed
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.evry.model.data.events.UserEventAchievement
import com.bravebex.evry.model.data.events.UserEventComment
import com.bravebex.evry.model.data.events.UserEventCommentVote
import com.bravebex.evry.model.data.events.UserEventDeckStatusChange
import com.bravebex.evry.model.data.events.UserEventFollower
import com.bravebex.evry.model.data.events.UserEventFriendship
import com.bravebex.evry.model.data.events.UserEventMention
import com.bravebex.evry.model.data.events.UserEventReaction
import com.bravebex.evry.model.data.events.UserEventReply
import com.bravebex.evry.model.data.events.UserEventResourceWatch
import com.bravebex.evry.model.data.events.UserEventUnknown
import com.bravebex.infrastructure.FdLog
import app.ui.binding.EventAchievementItemBinding
import app.ui.binding.EventCommentItemBinding
import app.ui.binding.EventDeckStatusItemBinding
import app.ui.binding.EventFollowerItemBinding
import app.ui.binding.EventFriendshipItemBinding
import app.ui.binding.EventReactionItemBinding
import app.ui.binding.EventResourceWatchItemBinding

/**
 * emptyLayoutId is handed to the base adapter together with the loading-item layout;
 * onInviteFriendsClickListener is invoked only from the empty footer's button.
 */
class UserEventsAdapter(
    private val onItemClickListener: OnItemClickListener,
    private val onInviteFriendsClickListener: () -> Unit,
    emptyLayoutId: Int
) : InfScrollRecyclerViewAdapter<UserEvent>(
    LayoutIds.layout_progressbar_loading_item, emptyLayoutId
) {

    interface OnItemClickListener {
        fun onItemClicked(item: UserEvent)
        fun onDeckClick(deck: Feed)
        fun onUserClick(userId: String)
        fun onItemActionClicked(item: UserEvent)
        fun onFollowingClicked(item: UserEventFollower, view: FollowActions)
        fun onFollowClicked(item: UserEventFollower, view: FollowActions)
    }

    /**
     * Assigning a new list diffs it against the current items with detectMoves off, so a reordered
     * event shows up as a removal plus an insertion rather than a move.
     */
    override var items: List<UserEvent>
        get() = super.items
        set(value) {
            val callback = diffCallback.calculateDiff(
                super.items,
                value,
                detectMoves = false
            )
            setItemsWithDiff(value, callback)
        }

    private val diffCallback = DiffCallback()

    /**
     * Rows count as the same event when their ids match. Their contents count as unchanged when
     * class, creator id and isRead all match, so changes to other fields do not trigger a rebind.
     * Example: same id with isRead going from false to true makes the contents differ, and the
     * rebind clears the background and sets tag 2.
     */
    class DiffCallback : ItemDiffCallback<UserEvent>() {
        override fun areContentsTheSame(
            oldItem: UserEvent,
            newItem: UserEvent,
        ): Boolean {
            return oldItem.javaClass == newItem.javaClass &&
                    oldItem.creator.id == newItem.creator.id &&
                    oldItem.isRead == newItem.isRead
        }

        override fun areItemsTheSame(
            oldItem: UserEvent,
            newItem: UserEvent,
        ): Boolean {
            return oldItem.id == newItem.id
        }
    }


    /**
     * Returns the type of the item for a given position
     * @param position - position of the item
     * @return type of the Item
     */
    override fun getDataViewType(position: Int): Short {
        val item = items[position]

        // The first matching branch wins. Comments and mentions get distinct types (0 and 7) but
        // share a holder later, and unknown events share 100 with any unmatched class.
        val type = when (item) {
            is UserEventComment -> {
                0
            }
            is UserEventFollower -> {
                1
            }
            is UserEventMention -> {
                7
            }
            is UserEventReaction -> {
                2
            }
            is UserEventDeckStatusChange -> {
                3
            }
            is UserEventAchievement -> {
                4
            }
            is UserEventFriendship -> {
                5
            }
            is UserEventResourceWatch -> {
                6
            }
            is UserEventReply -> {
                8
            }
            is UserEventCommentVote -> {
                9
            }
            is UserEventUnknown -> {
                100
            }
            else -> {
                // An event class without a type is logged with its id and falls back to 100, which
                // createItemViewHolder turns into the empty holder.
                FdLog.error(
                    "UserEventsAdapter",
                    "There is no type for event id ${items[position].id}"
                )
                100
            }
        }

        return type.toShort()
    }

    /**
     * Inflates the generic empty-item layout through the base adapter's helper for types with no
     * dedicated holder.
     */
    private fun createEmptyViewHolder(parent: ViewGroup): EmptyViewHolder {
        val view = inflateView(LayoutIds.layout_event_empty_item, parent)
        return EmptyViewHolder(
            view, onItemClickListener
        )
    }

    /**
     * Returns the view holder for the given view type.
     * @param parent - parent view group
     * @param viewType - view type (same as the value returned in getDataViewType)
     */
    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Short
    ): BaseEventViewHolder {

        return when (viewType.toInt()) {
            // Types 0 and 7 both use the comment holder. Types 8 and 9 inflate the same comment
            // binding but use their own holders. Every binding is inflated without attaching,
            // because RecyclerView attaches item views itself.
            0,
            7 -> {
                CommentEventViewHolder(
                    EventCommentItemBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false),
                    onItemClickListener
                )
            }
            8 -> {
                UserEventViewHolder(
                    EventCommentItemBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false),
                    onItemClickListener
                )
            }
            9 -> {
                CommentVoteViewHolder(
                    EventCommentItemBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false),
                    onItemClickListener
                )
            }
            1 -> {
                FollowerViewHolder(
                    EventFollowerItemBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false),
                    onItemClickListener
                )
            }
            3 -> {
                DeckStatusViewHolder(
                    EventDeckStatusItemBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false),
                    onItemClickListener
                )
            }
            2 -> {
                ReactionViewHolder(
                    EventReactionItemBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false),
                    onItemClickListener
                )
            }
            4 -> {
                AchievementViewHolder(
                    EventAchievementItemBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false),
                    onItemClickListener
                )
            }
            5 -> {
                ProfileEventViewHolder(
                    EventFriendshipItemBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false),
                    onItemClickListener
                )
            }
            6 -> {
                ResourceWatchViewHolder(
                    EventResourceWatchItemBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false),
                    onItemClickListener
                )
            }

            else -> {
                createEmptyViewHolder(parent)
            }
        }
    }

    override fun bindItem(holder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        val event = items[position]
        // The cast holds because createItemViewHolder returns only BaseEventViewHolder subclasses;
        // bind then dispatches to the concrete holder.
        val baseEventViewHolder = holder as BaseEventViewHolder
        baseEventViewHolder.bind(event)
    }

    override fun onBindEmptyFooter(holder: HeaderFooterAdapter.ItemViewHolder) {
        // The base binding runs first. The as? cast means an empty layout without a Button under
        // that id simply gets no listener.
        super.onBindEmptyFooter(holder)
        (holder.itemView.findViewById<View>(ViewIds.inviteFriendsButton) as? Button)
            ?.setOnClickListener { onInviteFriendsClick() }
    }

    private fun onInviteFriendsClick() {
        onInviteFriendsClickListener()
    }

    /**
     * Clears the loading flag and turns the empty state on exactly when the current list is empty,
     * for example after a load that returned no events.
     */
    fun refreshEmptyState() {
        isLoading = false
        emptyState = items.isEmpty()
    }

}
