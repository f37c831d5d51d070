/*
 * Runs a comment thread screen: it pages comments in from the comments interactor, posts, edits,
 * deletes and restores comments, sends votes, and pushes each result to the view as the whole
 * CommentsList. The resource setters must run before the first view attach, because
 * onFirstViewAttach picks between a fresh first page and a full reload from the paging offsets,
 * and loadComments needs a resource id. The isLoading flag is shared by loading, sending and
 * editing, so only one of them runs at a time. loadedOffset and pageOffset track the page being
 * requested and the last page that arrived, so a failed page can be rolled back.
 */
package com.bravebex.evry.presentation.comments

import com.bravebex.evry.R
import com.bravebex.evry.ai.data.AiPagedDataResponse
import com.bravebex.evry.ai.notes.model.Note
import com.bravebex.evry.ai.notes.model.NoteInteractor
import com.bravebex.evry.ai.notes.model.NotesState
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.social.comments.CommentsInteractor
import com.bravebex.evry.interactions.social.comments.draft.CommentDraftInteractor
import com.bravebex.evry.interactions.system.ClipboardInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.data.comments.Comment
import com.bravebex.evry.model.data.comments.CommentSocialData
import com.bravebex.evry.model.local.ProfileItem
import com.bravebex.evry.model.local.entity.CommentsList
import com.bravebex.evry.model.local.entity.UserProfile
import com.bravebex.evry.navigation.CommentsScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SigninBottomSheetScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.services.referrals.ReferralManager
import com.bravebex.infrastructure.FdLog
import injection.Injector
import di.getInstance
import app.injection.RssFeedSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import app.mentions.MentionSpanFormatter
import routing.Router
import app.core.scheduling.SchedulerProvider
import kotlin.LazyThreadSafetyMode

class CommentsPresenter(
    private val router: Router,
    private val noteInteractor: NoteInteractor,
    private val inboxInteractor: RssFeedSource,
    private val screensInteractor: ScreensInteractor,
    private val profileInteractor: ProfileInteractor,
    private val commentsInteractor: CommentsInteractor,
    private val authInteractor: AuthBravebexInteractor,
    private val clipboardInteractor: ClipboardInteractor,
    private val userProfileInteractor: UserProfileInteractor,
    private val commentDraftInteractor: CommentDraftInteractor,
    private val promocodeReferralManager: ReferralManager,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<CommentsView>(errorHandler) {
    /**
     * Root resource of the thread; when secondaryResourceId is empty it must be non-empty, or
     * loadComments and sendComment throw IllegalStateException.
     */
    private var resourceId = ""

    /**
     * When non-empty, the screen shows the replies under this id instead of the root comments, and
     * new top-level comments are posted under it.
     */
    private var secondaryResourceId = ""

    private var isPrivateNotes = true

    private var authorName = ""

    /**
     * Shared busy flag: refreshComments, sendMessage and onEdit do nothing while it is true, and
     * loadMoreComments needs it false.
     */
    private var isLoading = false

    /**
     * Offset of the page most recently requested; it grows by SIZE for each loadMoreComments call.
     */
    private var loadedOffset = 0

    /**
     * Offset of the last page that loaded; loadedOffset is reset to it when a request fails.
     */
    private var pageOffset = 0

    /**
     * Deepest level that still takes an inline reply; loadComments sends it with each request, and
     * onReplyClick compares the comment level against it.
     */
    private var maxDepth = 0

    private var replyCommentId: String = ""

    private var replyUserId: String = ""

    /**
     * Must be set before localRouter is first read, because a lateinit property throws if it is
     * read before assignment.
     */
    lateinit var injector: Injector

    /**
     * Resolved once on first use and never synchronized, so it is meant to be read from a single
     * thread.
     */
    private val localRouter by lazy(LazyThreadSafetyMode.NONE) {
        injector.getInstance(Router::class)
    }

    private val mentionParser: MentionSpanFormatter by lazy(LazyThreadSafetyMode.NONE) {
        MentionSpanFormatter()
    }

    private var commentsList: CommentsList = CommentsList()

    /**
     * Hides the progress indicator before the shared error handling, so a failed load or refresh
     * does not leave the spinner on screen.
     */
    private val commentSentErrorHandler = object : OnErrorConsumer() {
        override fun accept(error: Throwable) {
            viewState.hideProgress()
            super.accept(error)
        }
    }

    /**
     * Handles each status a posted comment passes through; for one send it can run several times,
     * first with progress or error states and then with the final comment.
     */
    private val commentSentConsumer: (Comment) -> Unit = { comment ->
        var needScrollToTop = false
        if (comment.status != STATUS_PROGRESS) {
            // Only the progress state keeps the send marked busy; a final or error state frees
            // isLoading for the next action.
            isLoading = false
        }
        if (comment.status != STATUS_DEFAULT) {
            // если прогресс/ошибка отправки
            val index = commentsList.temporaryComments.indexOfFirst { it.id == comment.localId }
            // Pending comments are matched by the temporary id, which the server comment carries
            // as localId.
            if (index >= 0) {
                // такой отправленный комментарий уже есть - значит пришел обновленный прогресс
                commentsList.temporaryComments[index] = comment
            } else {
                // такой отправленный комментарий еще не видели - значит добавляем его
                commentsList.temporaryComments.add(comment)
            }
            if (comment.status == STATUS_SEND_ERROR) {
                viewState.showToastFromResource(R.string.flat_comment_send_error)
            }
        } else {
            // отправленный комментарий
            commentsList.commentsById[comment.id] = comment
            // Once the comment is confirmed, its pending copy is dropped so the same text is not
            // shown twice.
            commentsList.temporaryComments.removeAll { it.id == comment.localId }
            // A comment with no parent, or one posted under the thread's own root, goes first in
            // the top-level list, so the newest appears at the top.
            if (comment.parentId.isEmpty() || comment.parentId == commentsList.parentId) {
                // если коммент первого уровня или отправлен в корень,
                // значит добавляем его к первому уровню
                commentsList.firstLevelIds.add(0, comment.id)
                needScrollToTop = true
            } else {
                // A reply is shown by updating its parent; if the parent is not among the loaded
                // comments, the reply is only logged and is not shown.
                val parent = commentsList.commentsById[comment.parentId]
                if (parent != null) {
                    val mergedParent = mergeParent(parent, comment)
                    commentsList.commentsById[comment.parentId] = mergedParent
                    needScrollToTop = true
                } else {
                    FdLog.error(
                        "CommentsPresenter",
                        "Can't find parent ${comment.parentId} for add new comment! Do nothing..."
                    )
                }
            }
        }

        viewState.showComments(commentsList)
        if (needScrollToTop) {
            // Runs only when the comment was placed in the visible tree, so the view can jump to
            // it.
            viewState.refreshComments()
        }
    }

    /**
     * Builds the parent with one more reply and the new reply id first in replyIds; for example a
     * parent with replyCount 2 becomes 3, with the new id at index 0.
     */
    private fun mergeParent(parent: Comment, comment: Comment): Comment =
        parent.copy(
            replyCount = parent.replyCount + 1,
            replyIds = parent.replyIds.apply {
                // apply returns the same list after the insert, so the copy gets the list with the
                // new id at its head.
                add(0, comment.id)
            }
        )

    /**
     * Any pending reply target is dropped before the view is attached, so a reused view does not
     * start with a stale reply.
     */
    override fun attachView(view: CommentsView) {
        clearReplyTarget()
        super.attachView(view)
    }

    /**
     * Runs successCallback with the current user built from the profile, or onNoAuth when no one
     * is logged in or the profile request fails.
     */
    private fun prepareSendMessage(
        successCallback: (User) -> Unit,
        onNoAuth: () -> Unit
    ) {
        // The profile is only fetched for a logged-in user; otherwise the sign-in path runs at
        // once.
        if (authInteractor.isLoggedIn()) {
            profileInteractor.getProfile()
                .withDefaults(schedulers)
                .compositeSubscribe(
                    { profileItem: ProfileItem ->
                        successCallback.invoke(
                            User(profileItem.uid, profileItem.username, profileItem.achievements.keys.toList())
                        )
                    },
                    object : OnErrorConsumer() {
                        // A failed profile load is logged and then treated the same as being
                        // logged out, so the caller's busy flag is still cleared.
                        override fun onError(error: Throwable) {
                            super.onError(error)
                            FdLog.errorWithThrowable(
                                "CommentsPresenter",
                                "There is an error for getting User Profile in prepareSendMessage",
                                error
                            )
                            onNoAuth.invoke()
                        }
                    }
                )
        } else {
            onNoAuth.invoke()
        }
    }

    fun setAuthorName(name: String) {
        authorName = name
    }

    /**
     * Reloads everything shown so far in one request and replaces the list; for example with
     * loadedOffset 60 it asks for skip 0 and limit 90.
     */
    private fun refreshComments() {
        if (!isLoading) {
            isLoading = true
            loadComments(0, loadedOffset + SIZE)
                .withDefaults(schedulers)
                .doOnDispose { isLoading = false }
                .doAfterTerminate { isLoading = false }
                .compositeSubscribe(
                    { list: CommentsList ->
                        commentsList = list
                        viewState.showComments(commentsList)
                    },
                    commentSentErrorHandler
                )
        }
    }

    /**
     * Chooses the request from the ids: replies of secondaryResourceId when that is set, otherwise
     * root comments of resourceId, with the same skip, limit and maxDepth.
     */
    private fun loadComments(skip: Int, limit: Int): Single<CommentsList> {
        return if (secondaryResourceId.isNotEmpty()) {
            commentsInteractor.getCommentReplies(
                secondaryResourceId,
                skip,
                limit,
                maxDepth
            )
        } else {
            if (resourceId.isEmpty()) {
                throw IllegalStateException("resourceId cannot be empty!")
            }
            commentsInteractor.getComments(
                resourceId,
                skip,
                limit,
                maxDepth
            )
        }
    }

    /**
     * Loads one page at loadedOffset and merges it into the list already shown, instead of
     * replacing it.
     */
    private fun requestComments() {
        isLoading = true
        loadComments(loadedOffset, SIZE)
            .withDefaults(schedulers)
            .doOnSubscribe { viewState.showCommentsLoading() }
            .doAfterTerminate {
                // Runs on success and on error, so the flag and the spinner are cleared either
                // way.
                isLoading = false
                viewState.hideProgress()
            }
            .doOnError {
                // удаляем с конца неудавшийся запрос
                loadedOffset = pageOffset
                // The list is shown again unchanged after the rollback, so the view leaves its
                // loading state.
                viewState.showComments(commentsList)
            }
            .doOnDispose { isLoading = false }
            .compositeSubscribe(
                {
                    // Page fields are read by position; this relies on the order of the
                    // CommentsList components.
                    val (ids, total, commentsById, parentId, temporaryComments) = it
                    // total and parentId come from the latest page; ids and comments are added to
                    // what is already there.
                    commentsList = commentsList.copy(total = total, parentId = parentId)
                    commentsList.firstLevelIds.addAll(ids)
                    commentsById.forEach { (commentId, comment) ->
                        commentsList.commentsById[commentId] = comment
                    }
                    commentsList.temporaryComments.addAll(temporaryComments)
                    viewState.showComments(commentsList)
                    // Marks the page as loaded, which lets loadMoreComments ask for the next one.
                    pageOffset = loadedOffset
                },
                commentSentErrorHandler
            )
    }

    /**
     * Requests the first 50 notes for the resource and the current user profile together; the view
     * gets them only when both succeed.
     */
    private fun loadPrivateNotes() {
        isLoading = true
        Single.zip(
            noteInteractor.getNotesByResource(resourceId, 0, 50),
            userProfileInteractor.getCurrentUserProfile(),
            BiFunction { notesData: AiPagedDataResponse<Note>, user: UserProfile ->
                Pair(notesData.data, user)
            }
        )
            .withDefaults(schedulers)
            .doAfterTerminate { isLoading = false }
            .justSubscribe({ (notes, user) ->
                viewState.showNotesForUser(notes, user)
            })
    }

    /**
     * Runs only when no request is active and the last page has arrived; for example with both
     * offsets at 30 it moves loadedOffset to 60 and asks for skip 60.
     */
    fun loadMoreComments() {
        if (!isLoading && loadedOffset == pageOffset) {
            loadedOffset += SIZE
            requestComments()
        }
    }

    /**
     * Sets the reply target only for a confirmed comment below maxDepth; for example with maxDepth
     * 2 a level-1 comment gets an inline reply, while a level-2 comment opens its own thread.
     */
    fun onReplyClick(comment: Comment, level: Int) {
        hideCommentActions()
        if (comment.status == STATUS_DEFAULT) {
            val commentId = comment.id
            if (level < maxDepth) {
                replyCommentId = commentId
                viewState.showReplyAdded(comment, replyCommentId)
                viewState.scrollToComment(commentId)
            } else {
                replyCommentId = ""
                viewState.hideCommentActions()
                openCommentScreen(commentId)
            }
        } else {
            replyCommentId = ""
            viewState.hideCommentActions()
        }
    }

    /**
     * Opens a thread rooted at the given comment on the same resource, using the router from the
     * injector.
     */
    fun openCommentScreen(commentId: String) {
        localRouter.navigateTo(
            CommentsScreen(resourceId, commentId)
        )
    }

    fun onReportComment(comment: Comment) {
        inboxInteractor.reportComment(comment.id)
            .withDefaults(schedulers)
            .justSubscribe({
                viewState.showRetryError()
            })
    }

    /**
     * Retries the operation that failed, chosen by the comment's error status; other statuses are
     * ignored.
     */
    fun onCommentAction(comment: Comment) {
        when (comment.status) {
            STATUS_SEND_ERROR -> {
                // Passes the comment's own id as commentId, so the resend is tied to the failed
                // local comment.
                sendMessage(
                    resourceId,
                    comment.parentId,
                    replyUserId,
                    comment.text,
                    comment.reactionType,
                    comment.id,
                    comment.isAnonymous,
                    authorName
                )
            }

            STATUS_DELETE_ERROR -> {
                onDeleteClick(comment)
            }

            STATUS_RESTORE_ERROR -> {
                onRestoreCommentClick(comment)
            }

            STATUS_EDIT_ERROR -> {
                onEdit(comment, comment.text)
            }
        }
    }

    /**
     * Shows the comment as in progress and still deleted until the request succeeds; then it is
     * shown as normal and not deleted.
     */
    fun onRestoreCommentClick(comment: Comment) {
        updateCommentStatus(comment, STATUS_PROGRESS, true)
        commentsInteractor.removeReaction(comment.id)
            .withDefaults(schedulers)
            .compositeSubscribe(
                {
                    updateCommentStatus(comment, STATUS_DEFAULT, false)
                },
                object : OnErrorConsumer() {
                    override fun onError(error: Throwable) {
                        super.onError(error)

                        // On failure it stays deleted with the restore error status, which
                        // onCommentAction uses to retry.
                        updateCommentStatus(comment, STATUS_RESTORE_ERROR, true)
                        viewState.showToastFromResource(R.string.flat_comment_restore_error)
                    }
                }
            )
    }

    /**
     * Builds the share text and url for the comment, then passes them to the referral manager to
     * make the link that the view shares.
     */
    fun onShareComment(comment: Comment) {
        commentsInteractor.generateShareReviewString(comment.id)
            .flatMap { (text, url) ->
                promocodeReferralManager.createAndSendLinkWithParameters(R.string.flat_share_review_text, text, url)
            }
            .withDefaults(schedulers)
            .justSubscribe(viewState::shareComment)
    }

    /**
     * Choosing the vote the user already has sends null, so a second click on the same vote clears
     * it; guests are sent to sign-in.
     */
    fun onVoteClick(comment: Comment, vote: String) {
        if (authInteractor.isLoggedIn()) {
            val newValue = if (comment.socialData?.myVote == vote) null else vote
            setVote(comment, newValue)
        } else {
            router.navigateTo(SigninBottomSheetScreen())
        }
    }

    /**
     * The new vote is shown at once, before the request finishes, and the result of the request is
     * not used.
     */
    private fun setVote(comment: Comment, vote: String?) {
        commentsList.commentsById[comment.id] = comment.copy(
            socialData = CommentSocialData(vote)
        )
        viewState.showComments(commentsList)

        val action = if (vote.isNullOrEmpty()) {
            commentsInteractor.deleteComment(comment.id)
        } else {
            commentsInteractor.addReaction(comment.id, vote)
        }

        action.withDefaults(schedulers)
            .justSubscribe()
    }

    /**
     * Actions are offered only for comments that are not deleted; the second flag is true only for
     * your own comment while logged in, the third only for comments by others.
     */
    fun showCommentOptions(comment: Comment) {
        clearReplyTarget()

        hideCommentActions()

        if (!comment.isDeleted) {
            viewState.showCommentActions(comment, comment.isOwner && authInteractor.isLoggedIn(), !comment.isOwner, comment.isFeatured, false)
        }
    }

    private fun hideCommentActions() {
        viewState.hideCommentActions()
    }

    fun resetViewState() {
        clearReplyTarget()

        hideCommentActions()
    }

    /**
     * The view is only told to hide actions when a reply target was set.
     */
    private fun clearReplyTarget() {
        if (replyCommentId.isNotEmpty()) {
            replyCommentId = ""
            replyUserId = ""
            viewState.hideCommentActions()
        }
    }

    /**
     * Starts over from the first page with an empty list, unless a request is already running.
     */
    fun clearLoadingAndHide() {
        if (!isLoading) {
            loadedOffset = 0
            pageOffset = 0
            commentsList = CommentsList()
            requestComments()
        }
    }

    fun onNotesStateChanged(state: NotesState) {
        viewState.showNotes(state)
    }

    /**
     * Copies the comment text after it goes through the mention formatter, as plain text with no
     * spans.
     */
    fun onCopyComment(comment: Comment) {
        val text = mentionParser.toMentionSpannable(comment.text).toString()
        clipboardInteractor
            .copyText(text, "plainTextLabel")
            .withDefaults(schedulers)
            .justSubscribe({
                viewState.showNotesLoading()
            })
    }

    /**
     * Shows the comment as in progress while the hide request runs; on success it is marked
     * deleted.
     */
    fun onDeleteClick(comment: Comment) {
        updateCommentStatus(comment, STATUS_PROGRESS, false)
        commentsInteractor.hideComment(comment.id)
            .withDefaults(schedulers)
            .compositeSubscribe(
                {
                    updateCommentStatus(comment, STATUS_DELETED, true)
                    viewState.showRetryButton()
                },
                object : OnErrorConsumer() {
                    override fun onError(error: Throwable) {
                        super.onError(error)

                        // On failure the comment stays visible with the delete error status, so
                        // onCommentAction can retry the delete.
                        updateCommentStatus(comment, STATUS_DELETE_ERROR, false)
                        viewState.showToastFromResource(R.string.flat_comment_delete_error)
                    }
                }
            )
    }

    /**
     * Guarded by isLoading like sending, and it needs a signed-in user with a profile; without one
     * it opens sign-in and clears the flag.
     */
    fun onEdit(comment: Comment, text: String) {
        if (!isLoading) {
            isLoading = true
            prepareSendMessage(
                {
                    viewState.showEmptyState()
                    commentsInteractor.editComment(comment, text, comment.commentTitle)
                        .withDefaults(schedulers)
                        .doAfterTerminate {
                            isLoading = false
                            hideCommentActions()
                        }
                        .compositeSubscribe({ editedComment: Comment ->
                            when (editedComment.status) {
                                STATUS_DEFAULT -> viewState.showSignInPrompt()
                                STATUS_EDIT_ERROR -> viewState.showToastFromResource(R.string.flat_comment_edit_error)
                            }
                            // The status returned by the edit is written back to the comment,
                            // while its deleted flag is kept from the comment before the edit.
                            updateCommentStatus(editedComment, editedComment.status, comment.isDeleted)
                        })
                }
            ) {
                router.navigateTo(SigninBottomSheetScreen())
                isLoading = false
            }
        }
    }

    fun setPrivateNotes(privateNotes: Boolean) {
        this.isPrivateNotes = privateNotes
    }

    fun setMaxDepth(maxDepth: Int) {
        this.maxDepth = maxDepth
    }

    fun setResourceId(resourceId: String) {
        this.resourceId = resourceId
    }

    fun setSecondaryResourceId(secondaryResourceId: String) {
        this.secondaryResourceId = secondaryResourceId
    }

    /**
     * Stores the reply target, then works out the parent: the replied comment, else
     * secondaryResourceId, else an empty parent for a root comment.
     */
    fun sendComment(
        text: String,
        reactionType: String?,
        isAnonymous: Boolean,
        replyCommentId: String,
        replyUserId: String
    ) {
        this.replyCommentId = replyCommentId
        this.replyUserId = replyUserId
        val newParentId = if (replyCommentId.isEmpty()) {
            if (secondaryResourceId.isNotEmpty()) {
                secondaryResourceId
            } else {
                // With no reply, no secondary id and an empty resourceId there is no thread to
                // post into, so this throws.
                if (resourceId.isEmpty()) {
                    throw IllegalStateException("resourceId cannot be empty!")
                }
                ""
            }
        } else {
            replyCommentId
        }
        sendMessage(
            resourceId,
            newParentId,
            replyUserId,
            text,
            reactionType,
            isAnonymous = isAnonymous,
            authorName = authorName
        )
    }

    /**
     * commentId is empty for a new comment and holds the failed comment's id on a retry.
     */
    private fun sendMessage(
        resourceId: String,
        parentId: String,
        replyUserId: String,
        text: String,
        reactionType: String?,
        commentId: String = "",
        isAnonymous: Boolean,
        authorName: String
    ) {
        // A send, load or edit already running makes this call do nothing, which also stops a
        // double tap from posting twice.
        if (!isLoading) {
            isLoading = true
            prepareSendMessage(
                {
                    // The reply target is cleared once the user is known, before the post starts.
                    this.replyCommentId = ""
                    this.replyUserId = ""
                    viewState.showEmptyState()
                    // An anonymous comment is sent with an empty user id, the stored author name
                    // and no achievements.
                    val user = if (isAnonymous) User("", authorName, emptyList()) else it

                    commentsInteractor.postComment(
                        resourceId, parentId, user, "", text, reactionType, commentId, isAnonymous
                    )
                        .flatMap { comment ->
                            // после успешной отправки удаляем черновик
                            if (comment.status == STATUS_DEFAULT) {
                                // Only a confirmed comment deletes the draft; progress and error
                                // states pass through and keep it.
                                commentDraftInteractor
                                    .deleteCommentDraft(resourceId)
                                    .andThen(Observable.just(comment))
                            } else {
                                Observable.just(comment)
                            }
                        }
                        .withDefaults(schedulers)
                        .doOnError {
                            // Clears the busy flag when the stream fails, because on error the
                            // consumer that normally clears it is not called.
                            isLoading = false
                        }
                        .compositeSubscribe(
                            commentSentConsumer,
                            object : OnErrorConsumer() {
                                override fun onError(error: Throwable) {
                                    super.onError(error)
                                    viewState.showToastFromResource(R.string.flat_comment_send_error)
                                }
                            }
                        )
                }
            ) {
                router.navigateTo(SigninBottomSheetScreen())
                isLoading = false
            }
        }
    }

    /**
     * A new presenter with nothing loaded fetches the first page; one that already has paging
     * state reloads all loaded pages.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setReviewShareEnabled(true)
        if (loadedOffset == 0 && commentsList.total == 0) {
            clearLoadingAndHide()
        } else {
            refreshComments()
        }
        viewState.openCommentThread(resourceId, secondaryResourceId)
        viewState.hideNotes()
        loadPrivateNotes()
        // The view starts in private mode unless setPrivateNotes(false) was called before the
        // first attach.
        viewState.showNotes(if (isPrivateNotes) NotesState.PRIVATE else NotesState.PUBLIC)
    }

    override fun onDestroy() {
        localRouter.exit()
    }

    fun openLink(link: String) {
        router.navigateTo(
            screensInteractor.search(
                link,
            )
        )
    }

    fun openProfile(userId: String) {
        router.navigateTo(screensInteractor.createProfileTabScreen(userId))
    }

    /**
     * Replaces the stored comment by id with the new status and deleted flag and redraws the list.
     */
    private fun updateCommentStatus(comment: Comment, status: Int, isDeleted: Boolean) {
        commentsList.commentsById[comment.id] = comment.copy(
            status = status,
            isDeleted = isDeleted
        )
        viewState.showComments(commentsList)
    }

    companion object {
        /**
         * Page size for each load request; refreshComments also uses it to cover the current page.
         */
        private const val SIZE: Int = 30

        /**
         * Status codes compared with Comment.status; only STATUS_DEFAULT counts as a confirmed
         * comment.
         */
        private const val STATUS_DEFAULT: Int = 0
        private const val STATUS_PROGRESS: Int = 1
        private const val STATUS_SEND_ERROR: Int = 2
        private const val STATUS_DELETED: Int = 3
        private const val STATUS_DELETE_ERROR: Int = 4
        private const val STATUS_RESTORE_ERROR: Int = 5
        private const val STATUS_EDIT_ERROR: Int = 6
    }
}
