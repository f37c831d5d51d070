/*
 * Declares the calls a comments screen takes to show loading, empty, error and retry states, the
 * comment list, per-comment actions and sharing, notes panels, thread navigation and sign-in
 * prompts. Because it extends MessageView, implementers also supply that interface's methods.
 */
package com.bravebex.evry.presentation.comments

import com.bravebex.evry.ai.notes.model.Note
import com.bravebex.evry.ai.notes.model.NotesState
import com.bravebex.evry.model.data.comments.Comment
import com.bravebex.evry.model.local.entity.CommentsList
import com.bravebex.evry.model.local.entity.UserProfile
import com.bravebex.evry.presentation.base.MessageView

interface CommentsView: MessageView {

    fun scrollToComment(commentId: String)
    fun showEmptyState()
    fun showNotes(state: NotesState)
    fun hideNotes()
    fun showCommentsLoading()
    /**
     * The caller passes in which actions are available; nothing in this signature lets the view
     * derive them from the comment.
     */
    fun showCommentActions(comment: Comment, isEditAvailable: Boolean, isReportAvailable: Boolean, isShareAvailable: Boolean, isShowCoinIcon: Boolean)
    fun showReplyAdded(comment: Comment, commentReplyId: String)
    fun shareComment(shareText: String)
    fun showRetryError()
    fun hideProgress()
    fun showComments(commentsList: CommentsList)
    fun showEmptyComments()
    fun showNotesLoading()
    fun showNotesForUser(notes: List<Note>, user: UserProfile)
    fun openCommentThread(resourceId: String, rootCommentId: String)
    fun hideCommentActions()
    fun showRetryButton()
    fun setReviewShareEnabled(isEnabled: Boolean)
    fun showSignInPrompt()
    fun setNotesVisible(isVisible: Boolean)
    fun refreshComments()
}
