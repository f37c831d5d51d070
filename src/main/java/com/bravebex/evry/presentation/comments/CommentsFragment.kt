/*
 * Shows a resource's comment thread and a notes list in one screen, forwarding every user action
 * to a Moxy CommentsPresenter and reporting outcomes to the parent fragment through
 * onActivityResult calls with numeric codes. newInstance stores the arguments, the lazy properties
 * read them back, and createPresenter hands them to the presenter before it runs. Two recycler
 * views share the layout: the comments list and the private notes list, whose visibility is
 * switched by the chosen NotesState. The comment options popup and the notes menu are kept in
 * fields so option clicks and onDestroyView can dismiss them.
 */
package com.bravebex.evry.presentation.comments

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Menu2
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.ai.notes.model.Note
import com.bravebex.evry.ai.notes.model.NotesState
import com.bravebex.evry.extensions.getDrawableOrNull
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.isNotFalse
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.model.data.comments.Comment
import com.bravebex.evry.model.local.entity.CommentsList
import com.bravebex.evry.model.local.entity.UserProfile
import com.bravebex.evry.presentation.base.BackPressHandler
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.comments.add.CommentsInputLayout
import com.bravebex.evry.presentation.comments.popup.CommentPopupBuilder
import com.bravebex.evry.utils.ShareHelper
import app.ui.binding.CommentsBinding
import di.getInstance
import app.di.HasInjector
import app.notes.ui.NotesAdapter

/**
 * Implements the view callbacks the presenter drives, plus back-press handling that always defers
 * to the presenter.
 */
class CommentsFragment : BaseMoxyFragment<CommentsBinding>(),
    CommentsView,
    BackPressHandler {
    /**
     * The options popup currently built by showCommentActions; each option handler dismisses it
     * through this field, and a new build replaces it.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Last list passed to showComments.
     */
    private var comments: CommentsList? = null
    /**
     * Notes menu last shown by showNotesMenu, kept so onDestroyView can dismiss it.
     */
    private var notesMenu: PopupMenu? = null

    @InjectPresenter
    lateinit var presenter: CommentsPresenter

    /**
     * LazyThreadSafetyMode.NONE skips locking, so it expects access from one thread; a missing
     * argument or bundle yields an empty string.
     */
    private val resourceId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("RESOURCE_ID").orEmpty()
    }
    /**
     * newInstance may store a null root id; getString then returns null and orEmpty turns it into
     * "".
     */
    private val rootCommentId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("ROOT_COMMENT_ID").orEmpty()
    }

    /**
     * Read from the flag written by newInstance and passed to the presenter in createPresenter.
     */
    private val isPrivateNote by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean("KEY_IS_PRIVATE_NOTE").isNotFalse()
    }

    /**
     * The constructor takes callbacks by position, so their order must match the adapter's
     * parameters; vote clicks pass the literal "upvote" or "downvote", and the parent-comment
     * click opens the thread at comment.parentId.
     */
    private val commentsAdapter by disposableLazy {
        CommentsAdapter(
            {
                presenter.resetViewState()
            },
            { item -> presenter.openCommentScreen(item.id) },
            presenter::onReplyClick,
            presenter::showCommentOptions,
            { comment -> presenter.onVoteClick(comment, "upvote") },
            { comment -> presenter.onVoteClick(comment, "downvote") },
            { comment -> presenter.openCommentScreen(comment.parentId) },
            presenter::openProfile,
            presenter::onCommentAction,
            presenter::openLink,
            presenter::onRestoreCommentClick,
            presenter::onShareComment,
        )
    }

    /**
     * Notes rows get only one callback, which resets the presenter's view state.
     */
    private val privateNotesAdapter by disposableLazy {
        NotesAdapter {
            presenter.resetViewState()
        }
    }

    override fun getScreenName() = "CommentsFragment"

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // If binding is null no listeners are attached, but enableAutoRequest below still runs.
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            with(binding) {
                backImageView.setOnClickListener {
                    presenter.emit()
                }
                commentsRecyclerView.apply {
                    layoutManager = LinearLayoutManager(this@CommentsFragment.context)
                    // Level 2 matches setMaxDepth(2) passed to the presenter in createPresenter.
                    commentsAdapter.setMaxLevel(2)
                    commentsAdapter.setRequestMoreListener { presenter.loadMoreComments() }
                    adapter = commentsAdapter
                }
                notesRecyclerView.apply {
                    layoutManager = LinearLayoutManager(this@CommentsFragment.context)
                    // Paging in the notes list triggers the same presenter call as paging in the
                    // comments list.
                    privateNotesAdapter.setRequestMoreListener { presenter.loadMoreComments() }
                    adapter = privateNotesAdapter
                }
                badConnectionBinding.retryButton.setOnClickListener {
                    presenter.clearLoadingAndHide()
                }
                // The state picked in the notes menu goes straight to the presenter, which answers
                // through showNotes.
                menuButton.setOnClickListener {
                    showNotesMenu(menuButton) {
                        presenter.onNotesStateChanged(it)
                    }
                }
            }
        }
        // Called after the adapter is attached to the recycler view.
        commentsAdapter.enableAutoRequest()
    }

    override fun createBinding() = CommentsBinding.inflate(layoutInflater)

    override fun onDestroyView() {
        // Popups are dismissed before super so they do not outlive the view they are anchored to.
        popupWindow?.dismiss()
        popupWindow = null
        notesMenu?.dismiss()
        notesMenu = null
        super.onDestroyView()
    }

    /**
     * Reports request code 14000 with result 3 and no data to the parent fragment.
     */
    override fun hideCommentActions() {
        parentFragment?.onActivityResult(
            14000,
            3,
            null,
        )
    }

    /**
     * Triggered by the Edit option in showCommentActions; sends 14009 with result 5 and the
     * comment id wrapped by newCommentIdIntent.
     */
    fun notifyCommentDeleteRequested(comment: Comment) {
        parentFragment?.onActivityResult(
            14009,
            5,
            newCommentIdIntent(comment.id),
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Null data is ignored, and only request 14010 is handled; its extras use the same keys
        // newReplyIntent writes, and a missing anonymous flag reads as false.
        data?.let {
            when (requestCode) {
                // A comment submitted from the input layout
                14010 -> {
                    presenter.sendComment(
                        it.getStringExtra("KEY_MESSAGE").toStringOrEmpty(),
                        it.getStringExtra("KEY_EMOTION"),
                        it.getBooleanExtra("KEY_IS_ANONYMOUS", false),
                        it.getStringExtra("KEY_REPLY_COMMENT_ID").toStringOrEmpty(),
                        it.getStringExtra("KEY_REPLY_USER_ID").toStringOrEmpty(),
                    )
                }
            }
        }
    }

    override fun showSignInPrompt() {
        context.showToastRes(StringResourceIds.flat_comment_edit_success)
    }

    /**
     * Always returns true, so the back press is consumed and the presenter decides what happens.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    /**
     * Moxy calls this to build the presenter; getString needs the fragment attached, and the
     * injector comes from a parent implementing HasInjector, otherwise through orDefault from
     * activityInjector.
     */
    @ProvidePresenter
    fun createPresenter() =
        activityInjector.getInstance(CommentsPresenter::class).apply {
            with(this) {
                setResourceId(this@CommentsFragment.resourceId)
                setSecondaryResourceId(rootCommentId)
                setPrivateNotes(isPrivateNote)
                setMaxDepth(2)
                setAuthorName(getString(StringResourceIds.flat_comments_anonymous_name))
                injector = (parentFragment as? HasInjector)?.getInjector().orDefault(activityInjector)
            }
        }

    override fun showCommentsLoading() {
        binding?.let { binding ->
            with(binding) {
                badConnectionBinding.errorLayout.hideView()
                // Comments show only while the notes list is not visible, e.g. with notes VISIBLE
                // the comments list stays hidden.
                commentsRecyclerView.setViewVisible(notesRecyclerView.visibility != View.VISIBLE)
            }
        }
        commentsAdapter.setLoading(true)
    }

    override fun hideProgress() {
        // Only clears the adapter's loading flag; visibility is left as it is.
        commentsAdapter.setLoading(false)
    }

    override fun showEmptyState() {
        // Reports 14000 with result 1 to the parent.
        parentFragment?.onActivityResult(
            14000, 1, null,
        )
    }

    override fun showComments(commentsList: CommentsList) {
        binding?.let { binding ->
            with(binding) {
                badConnectionBinding.errorLayout.hideView()
                commentsRecyclerView.setViewVisible(notesRecyclerView.visibility != View.VISIBLE)
            }
        }
        // Stored before the adapter receives the list.
        comments = commentsList
        commentsAdapter.setCommentsList(commentsList)
    }

    override fun showNotesForUser(
        notes: List<Note>,
        user: UserProfile,
    ) {
        // The total is set to notes.size, so it always equals the length of the list given here.
        privateNotesAdapter.setUserProfile(user)
        privateNotesAdapter.setTotalItems(notes.size)
        privateNotesAdapter.items = notes
    }

    override fun showNotes(state: NotesState) {
        binding?.let { binding ->
            with(binding) {
                // context!! throws if the fragment is detached when this runs.
                titleTextView.text =
                    context!!.getString(
                        if (state == NotesState.PUBLIC) {
                            StringResourceIds.flat_public_notes
                        } else {
                            StringResourceIds.flat_my_notes
                        },
                    )
                // PUBLIC shows only comments and PRIVATE only notes; a state equal to neither
                // hides both lists while the title uses the private text.
                commentsRecyclerView.setViewVisible(state == NotesState.PUBLIC)
                notesRecyclerView.setViewVisible(state == NotesState.PRIVATE)
            }
        }
    }

    override fun hideNotes() {
        parentFragment?.onActivityResult(
            14000,
            5,
            null,
        )
    }

    override fun setNotesVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        binding?.menuButton?.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    }

    override fun showEmptyComments() {
        // Auto paging is paused first so the adapter stops requesting more pages.
        commentsAdapter.setAutoRequestPaused(true)
        binding?.let { binding ->
            with(binding) {
                // With rows already loaded, e.g. dataCount 12, the list stays visible and the
                // footer follows canLoadMore; with 0 rows the error layout replaces the list.
                if (commentsAdapter.dataCount > 0) {
                    commentsAdapter.setMoreFooterVisible(commentsAdapter.canLoadMore())
                    badConnectionBinding.errorLayout.hideView()
                    commentsRecyclerView.showView()
                } else {
                    badConnectionBinding.errorLayout.showView()
                    commentsRecyclerView.hideView()
                }
            }
        }
    }

    override fun showNotesLoading() {
        context.showToastRes(StringResourceIds.flat_comment_copy_success,)
    }

    override fun showRetryError() {
        context.showToastRes(StringResourceIds.flat_comment_report_success,)
    }

    override fun showReplyAdded(
        comment: Comment,
        commentReplyId: String,
    ) {
        // Sends 14000 with result 2 and the reply intent built by CommentsInputLayout.
        parentFragment?.onActivityResult(
            14000,
            2,
            CommentsInputLayout.createReplyIntent(comment, commentReplyId),
        )
    }

    override fun refreshComments() {
        context.showToastRes(StringResourceIds.flat_send_comment_success,)
    }

    override fun showRetryButton() {
        context.showToastRes(StringResourceIds.flat_snackbar_comment_delete_message,)
    }

    override fun showCommentActions(
        comment: Comment,
        isEditAvailable: Boolean,
        isReportAvailable: Boolean,
        isShareAvailable: Boolean,
        isShowCoinIcon: Boolean,
    ) {
        // The comment's index in the data is converted to a recycler position before looking up
        // its row.
        val index = commentsAdapter.indexOfComment(comment)
        val adapterIndex = commentsAdapter.toAdapterPosition(index)
        (binding?.commentsRecyclerView?.findViewHolderForAdapterPosition(adapterIndex)?.itemView
            ?.let { view ->
                view.background =
                    context.getDrawableOrNull(ColorResources.colorPlaceholderBackground)
                // The !! throws if the row layout has no view with this id; it serves as the popup
                // anchor.
                val btnOptions =
                    view.findViewById<TextView>(
                        ViewIds.userNameView,
                    )!!
                val builder =
                    CommentPopupBuilder(context)
                        .withDismissListener {
                            // Dismissing the popup clears the highlight set above.
                            view.background =
                                context.getDrawableOrNull(ColorResources.colorTransparent)
                        }.withCopyClickListener {
                            presenter.onCopyComment(comment)
                            popupWindow?.dismiss()
                        }
                // Copy is always offered; report, delete and edit, and share are each added only
                // when their flag is true.
                if (isReportAvailable) {
                    builder.withReportClickListener {
                        presenter.onReportComment(comment)
                        popupWindow?.dismiss()
                    }
                }
                // Delete and edit share the same isEditAvailable flag.
                if (isEditAvailable) {
                    builder.withDeleteClickListener {
                        presenter.onDeleteClick(comment)
                        popupWindow?.dismiss()
                    }
                    builder.withEditClickListener {
                        notifyCommentDeleteRequested(comment)
                        popupWindow?.dismiss()
                    }
                }
                if (isShareAvailable) {
                    builder.withShareClickListener {
                        presenter.onShareComment(comment)
                        popupWindow?.dismiss()
                    }
                }
                // Kept in the field so each option handler above can dismiss it.
                popupWindow =
                    builder
                        .withGravity(Gravity.CENTER_HORIZONTAL)
                        .withAnchor(btnOptions)
                        .withBackgroundColor(android.graphics.Color.TRANSPARENT)
                        .build()
            }
        )
    }

    override fun shareComment(shareText: String) {
        ShareHelper.share(context, shareText)
    }

    override fun showToast(message: String) {
        // After the toast, auto paging is paused and the footer shows only if more pages can load.
        super.showToast(message)
        commentsAdapter.setAutoRequestPaused(true)
        commentsAdapter.setMoreFooterVisible(commentsAdapter.canLoadMore())
    }

    override fun openCommentThread(
        resourceId: String,
        rootCommentId: String,
    ) {
        // Sends 14000 with result 6 and a root intent for the given resource and comment.
        parentFragment?.onActivityResult(
            14000,
            6,
            CommentsInputLayout.createRootIntent(resourceId, rootCommentId),
        )
    }

    override fun scrollToComment(commentId: String) {
        // Clears the collapsed state for this id in the adapter.
        commentsAdapter.clearCollapsed(commentId)
    }

    override fun setReviewShareEnabled(isEnabled: Boolean) {
        // The flag controls the adapter's avatar display.
        commentsAdapter.setShowAvatars(isEnabled)
    }

    private fun showNotesMenu(
        view: View,
        onChangeNotesStateListener: (NotesState) -> Unit,
    ) {
        // A new PopupMenu is built on every click and anchored to the button.
        val popupMenu = PopupMenu(view.context, view)
        val menuInflater = popupMenu.menuInflater
        menuInflater.inflate(Menu2.menu_notes, popupMenu.menu)
        // Only the two notes items are handled and return true; any other id returns false.
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                ViewIds.publicNotes -> {
                    onChangeNotesStateListener(NotesState.PUBLIC)
                    true
                }

                ViewIds.privateNotes -> {
                    onChangeNotesStateListener(NotesState.PRIVATE)
                    true
                }

                else -> false
            }
        }
        popupMenu.show()
        // Stored after show so onDestroyView can dismiss it; a later call replaces the reference
        // without dismissing the earlier menu.
        notesMenu = popupMenu
    }

    companion object {
        fun newCommentIdIntent(commentId: String) =
            Intent().apply {
                // The comment id is the only extra, read under KEY_COMMENT_ID.
                putExtra("KEY_COMMENT_ID", commentId)
            }

        fun newReplyIntent(
            message: String,
            emotion: String?,
            isAnonymous: Boolean,
            replyCommentId: String,
            replyUserId: String,
        ) = Intent().apply {
            // Keys match those onActivityResult reads for request 14010; emotion may be null.
            putExtra("KEY_MESSAGE", message)
            putExtra("KEY_EMOTION", emotion)
            putExtra("KEY_IS_ANONYMOUS", isAnonymous)
            putExtra("KEY_REPLY_COMMENT_ID", replyCommentId)
            putExtra("KEY_REPLY_USER_ID", replyUserId)
        }

        fun newInstance(
            resourceId: String,
            rootCommentId: String?,
            isPrivateNote: Boolean,
        ) = CommentsFragment().apply {
            // Keys match the lazy readers; a null rootCommentId is stored and later read back as
            // an empty string.
            arguments =
                bundleOf(
                    "RESOURCE_ID" to resourceId,
                    "ROOT_COMMENT_ID" to rootCommentId,
                    "KEY_IS_PRIVATE_NOTE" to isPrivateNote,
                )
        }
    }
}
