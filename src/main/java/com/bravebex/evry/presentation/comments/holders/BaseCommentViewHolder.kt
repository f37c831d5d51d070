/*
 * Renders one comment row from a CommentWrapper: the avatar, the HTML user header, the message
 * text with mentions and emoticons, the vote score and arrows, the reply count, the reaction or
 * unsent icon, the overlay, the undo link and the thread-depth decoration. bind does a full pass
 * in a fixed order. bindPayloads reruns only the sections flagged in CommentWrapperChanges, but it
 * always rewires the click listeners. Each view is looked up once per holder and reused when the
 * row is rebound, so each step sets the properties it owns in both branches of its conditions.
 * User actions leave through nullable callback fields, and subclasses hook in through
 * onBindComment and bindDeleted.
 */
package com.bravebex.evry.presentation.comments.holders

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import app.mentions.MentionSpanFormatter
import links.LinkMovement
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.ColorResources
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.components.ExpandableTextView
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.data.comments.Comment
import com.bravebex.evry.presentation.comments.CommentLevelDecorationView
import com.bravebex.evry.presentation.comments.CommentWrapper
import com.bravebex.evry.presentation.comments.CommentWrapperChanges
import com.bravebex.evry.utils.HtmlUtils
import com.bravebex.flat.utils.AvatarUtils
import com.bravebex.flat.utils.EmoticonHelper
import com.bravebex.flat.utils.ReactionIcons
import com.bravebex.flat.utils.StringUtils
import com.bravebex.infrastructure.FdLog
import com.squareup.picasso.Picasso
import image.CropCircleTransformation
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

/**
 * A subclass's layout must contain every ViewIds entry looked up below, because requireViewById
 * throws on the first access to a missing id.
 */
abstract class BaseCommentViewHolder(
    view: View
) : HeaderFooterAdapter.ItemViewHolder(view) {

    companion object

    /**
     * All callbacks start as null and each handler calls them with ?.invoke, so an unset callback
     * turns its click into a no-op; the long-click handlers return false when unset, leaving the
     * event unconsumed.
     */
    var itemClickListener: ((Comment) -> Unit)? = null
    var longClickListener: ((Comment) -> Boolean)? = null
    /**
     * Besides the comment, this callback receives the item's level, which bindListeners captures
     * at bind time.
     */
    var replyClickListener: ((Comment, Int) -> Unit)? = null
    var repliesClickListener: ((Comment) -> Unit)? = null
    var upvoteClickListener: ((Comment) -> Unit)? = null
    var downvoteClickListener: ((Comment) -> Unit)? = null
    /**
     * Takes a user id and serves two sources: mention spans in the message text, and avatar or
     * name clicks routed through notifyUserClick.
     */
    var mentionClickListener: ((String) -> Unit)? = null
    var overlayClickListener: ((Comment) -> Unit)? = null
    var messageClickListener: ((Comment) -> Unit)? = null
    var undoClickListener: ((Comment) -> Unit)? = null
    var linkClickListener: ((String) -> Unit)? = null

    /**
     * LazyThreadSafetyMode.NONE drops locking, so these cached properties expect access from a
     * single thread.
     */
    protected val context: Context by lazy(LazyThreadSafetyMode.NONE) { itemView.context }

    /**
     * Each lookup runs on first access only, and the result is kept for the holder's lifetime.
     */
    protected val repliesView: TextView by lazy(LazyThreadSafetyMode.NONE) { itemView.requireViewById<TextView>(ViewIds.repliesView) }
    protected val voteCountView: TextView by lazy(LazyThreadSafetyMode.NONE) { itemView.requireViewById<TextView>(ViewIds.voteCountView) }
    protected val emptyVoteCountView: View by lazy(LazyThreadSafetyMode.NONE) { itemView.requireViewById<View>(ViewIds.emptyVoteCountView) }
    protected val upvoteButton: ImageButton by lazy(LazyThreadSafetyMode.NONE) { itemView.requireViewById<ImageButton>(ViewIds.upvoteButton) }
    protected val downvoteButton: ImageButton by lazy(LazyThreadSafetyMode.NONE) { itemView.requireViewById<ImageButton>(ViewIds.downvoteButton) }
    protected val replyView: ImageButton by lazy(LazyThreadSafetyMode.NONE) { itemView.requireViewById<ImageButton>(ViewIds.replyView) }
    protected val controlLayout: LinearLayout by lazy(LazyThreadSafetyMode.NONE) { itemView.requireViewById<LinearLayout>(ViewIds.controlLayout) }
    protected val titleTextView: TextView by lazy(LazyThreadSafetyMode.NONE) { itemView.requireViewById<TextView>(ViewIds.titleTextView) }
    protected val levelDecoratorView: CommentLevelDecorationView by lazy(LazyThreadSafetyMode.NONE) { itemView.requireViewById<CommentLevelDecorationView>(ViewIds.levelDecoratorView) }
    protected val messageView: ExpandableTextView by lazy(LazyThreadSafetyMode.NONE) { itemView.requireViewById<ExpandableTextView>(ViewIds.messageView) }
    protected val overlayView: View by lazy(LazyThreadSafetyMode.NONE) { itemView.requireViewById<View>(ViewIds.overlayView) }
    protected val profileImageView: ImageView by lazy(LazyThreadSafetyMode.NONE) { itemView.requireViewById<ImageView>(ViewIds.profileImageView) }
    protected val reactionImageView: ImageView by lazy(LazyThreadSafetyMode.NONE) { itemView.requireViewById<ImageView>(ViewIds.reactionImageView) }
    protected val undoTextView: TextView by lazy(LazyThreadSafetyMode.NONE) { itemView.requireViewById<TextView>(ViewIds.undoTextView) }
    protected val userNameView: TextView by lazy(LazyThreadSafetyMode.NONE) { itemView.requireViewById<TextView>(ViewIds.userNameView) }
    /**
     * A string resource id, not text; because it is a protected var, a subclass can change what
     * bindDeleted writes into messageView.
     */
    protected var deletedMessageId: Int = StringResourceIds.flat_comment_deleted_message

    /**
     * Uses the default synchronized lazy and reads the accent color once; the click lambda reads
     * mentionClickListener when a mention is tapped, so a listener assigned after construction is
     * still reached.
     */
    private val mentionsParser by lazy {
        MentionSpanFormatter(
            view.context.getColorById(ColorResources.colorAccent)
        ) { userId -> mentionClickListener?.invoke(userId) }
    }

    /**
     * Runs once per holder: LinkMovement sends tapped URLs to linkClickListener and only logs long
     * presses. The safe cast means no movement method is installed if the messageView view is not
     * a TextView.
     */
    init {
        val movementMethod = LinkMovement(
            { url -> linkClickListener?.invoke(url) },
            { FdLog.debug("BaseCommentViewHolder", "itemLongClickListener is handling long click on item") }
        )
        (view.findViewById<View>(ViewIds.messageView) as? TextView)
            ?.movementMethod = movementMethod
    }

    /**
     * The shown count adds the wrapper's additionalComments to the comment's replyCount, e.g. 3 +
     * 2 formats the replies string with 5. Visibility depends on the sum being above zero, while
     * the text is set either way.
     */
    private fun bindReplies(item: CommentWrapper) {
        val comment = item.comment
        val repliesCount = comment.replyCount + item.additionalComments
        setViewVisible(repliesView, repliesCount > 0)
        val repliesString = context
            .resources
            .getString(StringResourceIds.flat_comment_replies)
            .format(repliesCount)
        repliesView.text = repliesString
    }

    /**
     * A score of zero swaps in emptyVoteCountView; a positive score uses the accent color and a
     * negative one the primary text color. Each arrow is active only when socialData exists and
     * myVote matches its string.
     */
    private fun bindVotes(comment: Comment) {
        val score = calculateScore(comment)
        if (score == 0) {
            voteCountView.hideView()
            emptyVoteCountView.showView()
        } else {
            voteCountView.text = score.toString()
            voteCountView.showView()
            val voteColorId = if (score > 0) {
                ColorResources.colorAccent
            } else {
                ColorResources.textColorPrimary
            }
            voteCountView.setTextColor(context.getColorById(voteColorId))
            emptyVoteCountView.hideView()
        }
        upvoteButton.setImageResource(
            if (comment.socialData?.myVote == "upvote") {
                DrawableResources.ic_arrow_up_active
            } else {
                DrawableResources.ic_arrow_up
            }
        )
        downvoteButton.setImageResource(
            if (comment.socialData?.myVote == "downvote") {
                DrawableResources.ic_arrow_down_active
            } else {
                DrawableResources.ic_arrow_down
            }
        )
    }

    /**
     * Adds the viewer's own vote to the stored score: with score 4, "upvote" gives 5 and
     * "downvote" gives 3, while any other value or a null socialData leaves 4.
     */
    private fun calculateScore(comment: Comment): Int = when (comment.socialData?.myVote) {
        "upvote" -> comment.score + 1
        "downvote" -> comment.score - 1
        else -> comment.score
    }

    /**
     * Newlines become <br /> before parsing because HTML parsing collapses raw line breaks;
     * mention highlighting runs last, on the already parsed spannable.
     */
    private fun formatMessage(comment: Comment): Spannable {
        val text = comment
            .text
            .trim()
            .replace("\n", "<br />")
        val htmlText = StringUtils.prepareHtml(text)
        return mentionsParser.highlightMentions(
            SpannableString.valueOf(HtmlUtils.parseHtml(htmlText))
        )
    }

    /**
     * The header text and timestamp formatting come from StringUtils; here the primary and
     * secondary theme colors are resolved to hex from itemView.context and passed along with
     * createdTs scaled by 1000.
     */
    private fun formatUserHeader(context: Context, comment: Comment, displayName: String): String {
        val colorTheme = itemView.context.colorToHex(ColorResources.textColorPrimary)
        val colorThemeSecondary = itemView.context.colorToHex(ColorResources.textColorSecondary)
        return StringUtils.formatCommentHeader(
            context,
            displayName,
            comment.createdTs * 1000,
            colorTheme,
            colorThemeSecondary
        )
    }

    /**
     * Avatar and name taps are dropped for anonymous or deleted comments, so no user id reaches
     * the mention callback for them.
     */
    private fun notifyUserClick(comment: Comment, userId: String) {
        if (!comment.isAnonymous && !comment.isDeleted)
            mentionClickListener?.invoke(userId)
    }

    /**
     * A no-op by default; bind calls it after the reaction or deleted state is applied, and
     * bindPayloads never calls it.
     */
    protected open fun onBindComment(comment: Comment, isShareReviewEnabled: Boolean) {}

    /**
     * Besides drawing the comment, this undoes what bindDeleted may have left on a recycled row:
     * it shows controlLayout, hides the undo link and resets the enabled flags.
     */
    private fun bindComment(item: CommentWrapper) {
        val comment = item.comment
        val commentUser = comment.user
        val commentStatus = comment.status

        loadProfileImage(comment)
        val header = formatUserHeader(context, comment, commentUser.displayName)
        userNameView.text = SpannableString.valueOf(HtmlUtils.parseHtml(header))

        val commentTitle = comment.commentTitle
        if (commentTitle.isNotEmpty()) {
            titleTextView.showView()
            titleTextView.text = commentTitle
        } else {
            titleTextView.hideView()
        }

        val message = formatMessage(comment)
        EmoticonHelper.replaceEmoticons(messageView.context, message)
        messageView.viewmoreText = messageView.context.getString(StringResourceIds.flat_comment_view_more)
        messageView.viewlessText = messageView.context.getString(StringResourceIds.flat_comment_view_less)
        messageView.text = message

        undoTextView.hideView()
        controlLayout.showView()

        // Only status 0 leaves the row interactive; every other status disables these views and
        // dims the row to 0.3 alpha.
        val isEnabled = commentStatus == 0
        itemView.isEnabled = isEnabled
        profileImageView.isEnabled = isEnabled
        repliesView.isEnabled = isEnabled
        replyView.isEnabled = isEnabled
        upvoteButton.isEnabled = isEnabled
        downvoteButton.isEnabled = isEnabled
        messageView.isEnabled = isEnabled
        undoTextView.isEnabled = isEnabled

        itemView.alpha = if (isEnabled) 1f else 0.3f
    }

    /**
     * Clearing the drawable first keeps a recycled row from showing the previous avatar while the
     * new request loads.
     */
    private fun loadProfileImage(comment: Comment) {
        profileImageView.setImageDrawable(null)
        val transformation = CropCircleTransformation()
        with(
            Picasso
                .get()
                .load(
                    AvatarUtils.getAvatarUrl(comment.user.id)
                )
        ) {

            // Falls back to noPlaceholder when the placeholder drawable resolves to null.
            context
                .getDrawableById(DrawableResources.ic_profile_placeholder)
                ?.let { placeholder(it) }
                ?: run {
                    noPlaceholder()
                }
            // The request is sized to the view with fit and centerCrop, then circle-cropped.
            transform(transformation)
                .fit()
                .centerCrop()
                .into(profileImageView)
        }
    }

    @CallSuper
    protected open fun bindDeleted(item: CommentWrapper) {
        val comment = item.comment
        val commentStatus = comment.status

        Picasso.get().cancelRequest(profileImageView)
        profileImageView.setImageDrawable(null)
        profileImageView.setImageResource(DrawableResources.ic_profile_placeholder)
        titleTextView.hideView()

        // The real user name is replaced by a fixed deleted-user string, while the timestamp in
        // the header still comes from the comment.
        val userName = context.getString(StringResourceIds.flat_comment_deleted_username)
        val header = formatUserHeader(context, comment, userName)
        userNameView.text = SpannableString.valueOf(HtmlUtils.parseHtml(header))

        messageView.setText(deletedMessageId)

        // Only these views are disabled here; itemView, repliesView and undoTextView are set
        // elsewhere.
        replyView.isEnabled = false
        upvoteButton.isEnabled = false
        downvoteButton.isEnabled = false
        profileImageView.isEnabled = false
        messageView.isEnabled = false

        controlLayout.hideView()

        val undoSpan = SpannableString(
            context.getString(
                StringResourceIds.flat_snackbar_comment_delete_button_title
            )
        )
        // The underline spans the whole label from 0 to its length.
        undoSpan.setSpan(UnderlineSpan(), 0, undoSpan.length, 0)
        undoTextView.text = undoSpan

        // Undo is visible for statuses 1, 3 and 5 but enabled only for 3 and 5, so at status 1 it
        // appears disabled.
        undoTextView.isEnabled = commentStatus == 5
                || commentStatus == 3
        setViewVisible(
            undoTextView,
            commentStatus == 3
                    || commentStatus == 1
                    || commentStatus == 5
        )

        // Full opacity only for status 0 or 3; any other status dims the deleted row.
        itemView.alpha = if (commentStatus == 0 ||
            commentStatus == 3
        ) {
            1f
        } else {
            0.3f
        }
    }

    /**
     * isDeleted picks deleted or normal rendering, while status alone picks the icon and the
     * overlay. For example, a deleted comment with status 5 gets an enabled undo link, the unsent
     * icon and the overlay.
     */
    private fun bindReaction(item: CommentWrapper) {
        val isDeleted = item.comment.isDeleted
        val status = item.comment.status

        if (isDeleted) {
            bindDeleted(item)
        } else {
            bindComment(item)
        }

        // bind overlay and status
        if (status == 2 ||
            status == 4 ||
            status == 5 ||
            status == 6
        ) {
            reactionImageView.showView()
            reactionImageView.setImageResource(DrawableResources.ic_comment_unsent)
        } else if (!item.comment.isDeleted) {
            // The icon is shown only when the map has an entry for reactionType; otherwise the
            // view is hidden.
            ReactionIcons
                .emotionIcons16dp[item.comment.reactionType]
                ?.let {
                    reactionImageView.showView()
                    reactionImageView.setImageResource(it)
                }
                ?: run {
                    reactionImageView.hideView()
                }
        } else {
            reactionImageView.hideView()
        }
        // Uses the same four statuses as the unsent icon above, so the overlay and the icon appear
        // together.
        setViewVisible(
            overlayView,
            status == 2
                    || status == 4
                    || status == 5
                    || status == 6
        )
    }

    /**
     * Copies the expansion, depth and last-in-thread flags, then refreshDecoration redraws the
     * view using them.
     */
    private fun bindLevel(item: CommentWrapper) {
        with(levelDecoratorView) {
            expanded = item.isExpanded
            level = item.level
            last = item.isLast
            refreshDecoration()
        }
    }

    /**
     * The lambdas capture this call's comment, userId and level, so each rebind must call this
     * again or clicks would report the row's previous comment.
     */
    private fun bindListeners(comment: Comment, userId: String, level: Int) {
        itemView.setOnClickListener { itemClickListener?.invoke(comment) }
        itemView.setOnLongClickListener { longClickListener?.invoke(comment) ?: false }
        repliesView.setOnClickListener { repliesClickListener?.invoke(comment) }
        replyView.setOnClickListener { replyClickListener?.invoke(comment, level) }
        upvoteButton.setOnClickListener { upvoteClickListener?.invoke(comment) }
        downvoteButton.setOnClickListener { downvoteClickListener?.invoke(comment) }
        overlayView.setOnClickListener { overlayClickListener?.invoke(comment) }
        messageView.setOnClickListener { messageClickListener?.invoke(comment) }
        messageView.setOnLongClickListener { longClickListener?.invoke(comment) ?: false }
        undoTextView.setOnClickListener { undoClickListener?.invoke(comment) }

        profileImageView.setOnClickListener { notifyUserClick(comment, userId) }
        userNameView.setOnClickListener { notifyUserClick(comment, userId) }
    }

    /**
     * The arrow shows as expanded only when the item is expanded and the status is 0.
     * configureMessage runs before bindReaction, which sets the message text.
     */
    fun bind(item: CommentWrapper) {
        val comment = item.comment
        val user = comment.user
        val canExpand = comment.status == 0

        val expandArrowIcon = if (item.isExpanded && canExpand) {
            DrawableResources.ic_dropdown_expanded_arrow
        } else {
            DrawableResources.ic_dropdown_collapsed_arrow
        }

        // In setCompoundDrawablesWithIntrinsicBounds, a resource id of 0 means no drawable on that
        // side.
        repliesView.setCompoundDrawablesWithIntrinsicBounds(
            /*left*/ 0,
            /*top*/ 0,
            /*right*/ expandArrowIcon,
            /*bottom*/ 0
        )

        configureMessage(item)
        bindReaction(item)
        onBindComment(comment, item.isReviewShareEnabled)
        bindReplies(item)
        bindVotes(comment)
        bindListeners(comment, user.id, item.level)
        bindLevel(item)
    }

    /**
     * Limits the message to 5 lines and restores the wrapper's stored expanded state on every
     * bind.
     */
    private fun configureMessage(item: CommentWrapper) {
        messageView.maxLines = 5
        messageView.expanded = item.isMessageExpanded
    }

    /**
     * Here canExpand also accepts status 3. An isComment change refreshes the message, reaction
     * and replies but not the votes, which need isVote.
     */
    fun bindPayloads(item: CommentWrapper, payloads: CommentWrapperChanges) {
        val comment = item.comment
        val canExpand = comment.status == 0
                || comment.status == 3

        if (payloads.isExpansion) {
            val expandArrowIcon = if (item.isExpanded && canExpand) {
                DrawableResources.ic_dropdown_expanded_arrow
            } else {
                DrawableResources.ic_dropdown_collapsed_arrow
            }

            repliesView.setCompoundDrawablesWithIntrinsicBounds(
                /*left*/ 0,
                /*top*/ 0,
                /*right*/ expandArrowIcon,
                /*bottom*/ 0
            )

            bindLevel(item)
        }

        if (payloads.isMessageExpandable || payloads.isComment) {
            configureMessage(item)
        }

        // Both a comment change and a delete-state change go through bindReaction, which picks
        // deleted or normal rendering.
        if (payloads.isComment || payloads.isDeleteCommentState) {
            bindReaction(item)
        }

        if (payloads.isComment || payloads.isReplies) {
            bindReplies(item)
        }

        if (payloads.isVote) {
            bindVotes(comment)
        }

        // Runs for every payload, so the listeners always capture the comment currently held by
        // the wrapper.
        bindListeners(comment, comment.user.id, item.level)
    }
}
