/*
 * Turns a comments snapshot into a flat, indented list of rows for an infinite-scroll RecyclerView
 * and routes row clicks back to the caller's lambdas. Each refresh walks the snapshot's
 * first-level ids depth-first. Pending comments are placed under their parent, and deleted
 * top-level leaves are dropped. The new rows are applied to the list through a computed diff.
 * Collapsed threads and toggled message bodies are kept as id sets that outlive each snapshot, so
 * every toggle rebuilds the whole list rather than editing rows. The view type is the row's
 * nesting level, or a separate type for featured comments.
 */
package com.bravebex.evry.presentation.comments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.collection.ArrayMap
import resources.ColorIds
import resources.RecyclerLayoutIds
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.base.recyclerview.TextItem
import com.bravebex.evry.Dimen
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.model.data.comments.Comment
import com.bravebex.evry.model.local.entity.CommentsList
import com.bravebex.evry.presentation.comments.holders.BaseCommentViewHolder
import com.bravebex.evry.presentation.comments.holders.CommentAdapterDelegate
import com.bravebex.evry.presentation.comments.holders.EmptyCommentViewHolder
import com.bravebex.evry.presentation.comments.holders.PlaceholderCommentViewHolder
import com.bravebex.evry.presentation.comments.holders.ReviewViewHolder
import app.presentation.diff.CommentDiffCallback

class CommentsAdapter(
    itemClickListener: (Comment) -> Unit,
    repliesClickListener: (Comment) -> Unit,
    replyClickListener: (Comment, Int) -> Unit,
    itemLongClickListener: (Comment) -> Unit,
    upvoteClickListener: (Comment) -> Unit,
    downvoteClickListener: (Comment) -> Unit,
    parentClickListener: (Comment) -> Unit,
    profileClickListener: (String) -> Unit,
    resendClickListener: (Comment) -> Unit,
    linkClickListener: (String) -> Unit,
    undoClickListener: (Comment) -> Unit,
    shareReviewClickListener: (Comment) -> Unit,
    @LayoutRes emptyLayoutId: Int = LayoutIds.layout_empty_list_input_notes_item
) : InfScrollRecyclerViewAdapter<CommentWrapper>(
    emptyLayoutId = emptyLayoutId
) {
    /**
     * Constructor lambdas are kept as private fields; holders never receive them directly, except
     * the mention and share-review callbacks, because clicks that change expand state must be
     * handled here first.
     */
    private val onItemClick: (Comment) -> Unit = itemClickListener
    private val onRepliesClick: (Comment) -> Unit = repliesClickListener
    private val onReplyClick: (Comment, Int) -> Unit = replyClickListener
    private val onItemLongClick: (Comment) -> Unit = itemLongClickListener
    private val onUpvoteClick: (Comment) -> Unit = upvoteClickListener
    private val onDownvoteClick: (Comment) -> Unit = downvoteClickListener
    private val onParentClick: (Comment) -> Unit = parentClickListener
    private val onProfileClick: (String) -> Unit = profileClickListener
    private val onResendClick: (Comment) -> Unit = resendClickListener
    private val onLinkClick: (String) -> Unit = linkClickListener
    private val onUndoClickListener: (Comment) -> Unit = undoClickListener
    private val onShareReviewClick: (Comment) -> Unit = shareReviewClickListener

    private val parentHolder = CommentAdapterDelegate(
        parentClickListener
    )

    /**
     * Latest snapshot; every rebuild reads from it, so the state sets below only take effect
     * through refreshList.
     */
    private var commentsList: CommentsList = CommentsList()
    private var maxLevel: Int = 0
    /**
     * Count of rows dropped by the deleted-comment filter in the last build, subtracted from the
     * reported total.
     */
    private var hiddenCount: Int = 0
    private val diffHelper = CommentDiffCallback()

    /**
     * Ids whose reply threads the user has folded; membership means collapsed, absence means the
     * default expanded state.
     */
    private val collapsedIds = HashSet<String>()
    private var showAvatars: Boolean = true
    /**
     * Ids whose message body has been toggled; each toggle adds or removes the id.
     */
    private val toggledMessageIds = HashSet<String>()
    private var emptyStateVisible = true
    private var pendingPosition = 0

    /**
     * View types match those from getDataViewType: featured rows use the review layout, level 0
     * uses the first-level layout, and levels 1 through maxLevel share the second-level layout.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): ItemViewHolder =
        when (viewType) {
            VIEW_TYPE_REVIEW -> ReviewViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    LayoutIds.layout_comment_review,
                    parent,
                    false
                )
            )
            VIEW_TYPE_FIRST_LEVEL -> EmptyCommentViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(
                    LayoutIds.layout_comment_first_level, parent,
                    false
                )
            )
            else -> {
                // A level above maxLevel should never be produced, because buildCommentTree stops
                // recursing past maxLevel.
                if (viewType > maxLevel) {
                    throw IllegalStateException("Unknown viewType")
                }
                PlaceholderCommentViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        LayoutIds.layout_comment_second_level, parent,
                        false
                    )
                )
            }
        }

    override fun bindItem(holder: ItemViewHolder, position: Int) =
        bindHolder(holder, position, null)

    override fun bindItemWithPayloads(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) =
        bindHolder(holder, position, payloads)

    private fun bindHolder(
        holder: ItemViewHolder,
        position: Int,
        payloads: List<Any>?
    ) {
        // Both bind paths need the comment holder API; any other holder type fails here.
        check(holder is BaseCommentViewHolder) {
            "Unknown holder"
        }

        val changes = extractChanges(payloads)
        val wrapper = items[position]
        when {
            // A CommentWrapperChanges payload allows a partial rebind; otherwise the whole row is
            // bound again.
            changes != null -> holder.bindPayloads(wrapper, changes)
            else -> holder.bind(wrapper)
        }
        // Listeners are reassigned on every bind because holders are recycled between rows; each
        // lambda routes through this adapter so the fold state updates before the outer callback
        // runs.
        holder.run {
            itemClickListener = { clickItem(it) }
            repliesClickListener = { invokeHandleMessageRepliesClick(it, openUpperLevel = true) }
            replyClickListener = { comment, i ->
                replyItem(comment, i)
            }
            longClickListener = { longClick(it) }
            upvoteClickListener = { upvoteItem(it) }
            downvoteClickListener = { downvoteItem(it) }
            overlayClickListener = { resendItem(it) }
            messageClickListener = { collapseOrExpandMessage(it) }
            mentionClickListener = onProfileClick
            linkClickListener = { this@CommentsAdapter.linkClickListener.invoke(it) }
            undoClickListener = { onUndoClick(it) }
            (this as? ReviewViewHolder)?.setOnShareReviewClickListener(onShareReviewClick)
        }
    }

    val linkClickListener: (String) -> Unit
        get() = onLinkClick

    /**
     * Returns null both for a null payload list and for an empty one, and also when the first
     * payload is not a CommentWrapperChanges, which forces a full bind. Any payloads after the
     * first are ignored.
     */
    private fun extractChanges(payloads: List<Any>?): CommentWrapperChanges? {
        if (payloads?.isEmpty() == true) {
            return null
        }

        return payloads
            ?.first() as? CommentWrapperChanges
    }

    private fun upvoteItem(comment: Comment) {
        onUpvoteClick.invoke(comment)
    }

    /**
     * Replacing the snapshot rebuilds and diffs right away; setMaxLevel and setShowAvatars only
     * take effect on the next rebuild.
     */
    fun setCommentsList(value: CommentsList) {
        this.commentsList = value
        refreshList()
    }

    fun setMaxLevel(maxLevel: Int) {
        this.maxLevel = maxLevel
    }

    /**
     * For example, a total of 20 with 2 filtered deleted rows reports 18.
     */
    override fun getTotalItems(): Int = commentsList.total - hiddenCount

    override fun setTotalItems(position: Int) {
        this.pendingPosition = position
    }

    private fun onUndoClick(comment: Comment) {
        onUndoClickListener.invoke(comment)
    }

    /**
     * Output order is pending root-level comments first, then the loaded tree in depth-first
     * order.
     */
    private fun buildWrappers(commentsList: CommentsList): List<CommentWrapper> {
        val items = mutableListOf<CommentWrapper>()
        val currentComments = commentsList.commentsById
        val parentId = commentsList.parentId
        val tempComments = commentsList.temporaryComments

        // Pending comments whose parent is the list's parentId come first, at level 0. When
        // no loaded comments exist, each of them is marked last.
        items.addAll(
            buildChildWrappers(
                parentId = parentId,
                level = 0,
                last = currentComments.isEmpty(),
                tempComments = tempComments
            )
        )
        // Loaded comments follow. Their pending replies are inserted under each parent inside
        // buildCommentTree.
        items.addAll(
            buildCommentTree(
                childIds = commentsList.firstLevelIds,
                currentComments = currentComments,
                level = 0,
                tempComments = tempComments
            )
        )

        // Deleted top-level comments without replies are not shown
        val filteredWrappers = mutableListOf<CommentWrapper>()
        // A row is dropped only when it is deleted, has no replies, sits at level 0 and has status
        // 0. Pending root-level rows pass through the same check.
        for (wrapper in items) {
            if (wrapper.comment.isDeleted &&
                wrapper.comment.replyCount == 0 &&
                wrapper.level == 0 &&
                wrapper.comment.status == 0
            ) {
                continue
            }
            filteredWrappers.add(wrapper)
        }

        hiddenCount = items.size - filteredWrappers.size

        return filteredWrappers
    }

    /**
     * Depth-first: each comment row is followed by its pending replies and then by its loaded
     * replies, recursively. Example with maxLevel 1: a level-0 comment with 3 replies that is not
     * in collapsedIds is expanded and its replies come out at level 1. Those level-1 rows get
     * firstLevel false, so they are never expanded.
     */
    private fun buildCommentTree(
        childIds: ArrayList<String>,
        currentComments: ArrayMap<String, Comment>,
        level: Int,
        tempComments: ArrayList<Comment>
    ): List<CommentWrapper> {
        val result = mutableListOf<CommentWrapper>()
        if (level > maxLevel) {
            return result
        }

        val childGuids = childIds
        val lastIndex = childGuids.lastIndex
        val nextLevel = level + 1
        val comments = mutableListOf<Comment>()
        // Ids missing from the map are skipped, so isLast is taken over the comments actually
        // found, not over childIds.
        for (guid in childGuids) {
            val comment = currentComments[guid]
            if (comment != null) {
                comments.add(comment)
            }
        }

        comments.forEachIndexed { index, comment ->
            val childWrappers = buildChildWrappers(
                parentId = comment.id,
                level = nextLevel,
                last = comment.replyIds.isEmpty(),
                tempComments = tempComments
            )

            // Only levels below maxLevel can be expanded; at maxLevel the replies button reaches
            // onRepliesClick instead.
            val firstLevel = level < maxLevel
            // Pending replies count as children, so a comment with replyCount 0 but one pending
            // reply can still expand.
            val childMessagesCount = comment.replyCount + childWrappers.size
            val hasChildren = firstLevel &&
                childMessagesCount > 0 &&
                !collapsedIds.contains(comment.id)
            val messageCollapsed = toggledMessageIds.contains(comment.id)

            result.add(
                CommentWrapper(
                    level = level,
                    isExpanded = hasChildren,
                    isLast = index == comments.lastIndex,
                    comment = comment,
                    additionalComments = childWrappers.size,
                    isMessageExpanded = messageCollapsed,
                    isReviewShareEnabled = showAvatars
                )
            )

            if (hasChildren) {
                result.addAll(childWrappers)
                result.addAll(
                    buildCommentTree(
                        childIds = comment.replyIds,
                        currentComments = currentComments,
                        level = nextLevel,
                        tempComments = tempComments
                    )
                )
            }
        }

        return result
    }

    /**
     * Collects pending comments whose parentId matches, in their order in tempComments. These rows
     * never expand and report no additional comments.
     */
    private fun buildChildWrappers(
        parentId: String,
        level: Int,
        last: Boolean,
        tempComments: ArrayList<Comment>
    ): List<CommentWrapper> {
        val result = mutableListOf<CommentWrapper>()
        val allReplies = mutableListOf<Comment>()
        for (it in tempComments) {
            if (it.parentId == parentId) {
                allReplies.add(it)
            }
        }
        val childComments = allReplies.toList()
        val lastIndex = childComments.size - 1
        childComments.forEachIndexed { index, comment ->
            val hasMessages = false
            val messageCollapsed = toggledMessageIds.contains(comment.id)
            // When last is true, every pending row is marked last; otherwise only the final one
            // is.
            result.add(
                CommentWrapper(
                    level = level,
                    isExpanded = hasMessages,
                    isLast = last || index == lastIndex,
                    comment = comment,
                    additionalComments = 0,
                    isMessageExpanded = messageCollapsed,
                    isReviewShareEnabled = showAvatars
                )
            )
        }
        return result
    }

    fun setShowAvatars(showAvatars: Boolean) {
        this.showAvatars = showAvatars
    }

    /**
     * Runs the fold toggle without escalation, then notifies the caller.
     */
    private fun clickItem(comment: Comment) {
        invokeHandleMessageRepliesClick(comment, openUpperLevel = false)
        onItemClick.invoke(comment)
    }

    /**
     * If the id was collapsed, removing it expands the thread again. Otherwise a visible row with
     * replies is collapsed when below maxLevel. At maxLevel the replies click is forwarded only
     * when openUpperLevel is set, which holds for the replies button and not for a plain item
     * click. A comment not in the current rows is ignored.
     */
    private fun invokeHandleMessageRepliesClick(comment: Comment, openUpperLevel: Boolean) {
        val commentId = comment.id
        if (collapsedIds.remove(commentId)) {
            refreshList()
        } else {
            val current = findWrapper(commentId)
            if (current != null &&
                (current.comment.replyCount + current.additionalComments) > 0
            ) {
                when {
                    current.level < maxLevel -> {
                        collapsedIds.add(commentId)
                        refreshList()
                    }
                    openUpperLevel -> onRepliesClick.invoke(comment)
                    else -> Unit
                }
            }
        }
    }

    /**
     * remove returns false when the id was absent, so one call flips membership either way.
     */
    private fun collapseOrExpandMessage(message: Comment) {
        val commentId = message.id
        if (!toggledMessageIds.remove(commentId)) {
            toggledMessageIds.add(commentId)
        }
        refreshList()
    }

    private fun downvoteItem(comment: Comment) {
        onDownvoteClick.invoke(comment)
    }

    /**
     * Always returns true to the holder after notifying the caller.
     */
    private fun longClick(comment: Comment): Boolean {
        onItemLongClick.invoke(comment)
        return true
    }

    private fun resendItem(comment: Comment) {
        onResendClick.invoke(comment)
    }

    private fun replyItem(comment: Comment, level: Int) {
        onReplyClick.invoke(comment, level)
    }

    /**
     * The diff compares the current items with the rebuilt list, offset by header and footer
     * counts, so it must be computed before setItemsWithDiff replaces items.
     */
    private fun refreshList() {
        val newItems = buildWrappers(commentsList)
        val diff = diffHelper.calculateDiff(
            items,
            newItems,
            getHeaderCount(),
            getFooterCount(),
            false
        )
        setItemsWithDiff(newItems.toList(), diff)

        // Only a thread view (non-empty parentId) shows the parent comment as a header. The header
        // index check inserts it at most once across refreshes.
        if (commentsList.parentId.isNotEmpty()) {
            val parent = commentsList.commentsById[commentsList.parentId]
            if (parent != null && getHeaderIndex(parentHolder) < 0) {
                parentHolder.setComment(parent)
                insertHeader(0, parentHolder)
            }
            // In a thread view this flag follows whether the parent is in the map;
            // onViewAttachedToWindow reads it.
            emptyStateVisible = parent == null
        }
    }

    /**
     * Searches only the built rows, so comments hidden inside a collapsed thread or filtered out
     * are not found.
     */
    private fun findWrapper(commentId: String): CommentWrapper? =
        items.find { it.comment.id == commentId }

    fun clearCollapsed(id: String) {
        if (collapsedIds.remove(id)) {
            refreshList()
        }
    }

    companion object {
        /**
         * Chosen apart from level numbers; VIEW_TYPE_FIRST_LEVEL equals level 0, so top-level rows
         * use their level directly.
         */
        private const val VIEW_TYPE_REVIEW: Short = 99
        private const val VIEW_TYPE_FIRST_LEVEL: Short = 0
    }

    override fun getDataViewType(position: Int): Short {
        val item = items[position]
        // Featured status overrides the level, so a featured reply still uses the review layout.
        return if (item.comment.isFeatured) {
            VIEW_TYPE_REVIEW
        } else {
            item.level.toShort()
        }
    }

    /**
     * Each attached view's visibility follows emptyStateVisible from the latest refresh.
     */
    override fun onViewAttachedToWindow(holder: ItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (emptyStateVisible) {
            holder.itemView.setViewVisible(true)
        } else {
            holder.itemView.setViewVisible(false)
        }
    }

    /**
     * Matches with equals against the built rows and returns -1 when no row holds the comment.
     */
    fun indexOfComment(comment: Comment): Int {
        items.forEachIndexed { index, commentWrapper ->
            if (commentWrapper.comment == comment) {
                return index
            }
        }
        return -1
    }

    /**
     * Both footers are built once and the same instances are returned on every call.
     */
    private val moreFooterItem: TextItem =
        TextItem(RecyclerLayoutIds.base_recycler_more, ColorIds.baseRecyclerTextColor, Dimen.size_48dp)

    private val loadingFooterItem: TextItem =
        TextItem(RecyclerLayoutIds.base_recycler_loading, ColorIds.baseRecyclerTextColor, Dimen.size_48dp)

    override fun getMoreFooter(): TextItem = moreFooterItem

    override fun getLoadingFooter(): TextItem = loadingFooterItem
}
