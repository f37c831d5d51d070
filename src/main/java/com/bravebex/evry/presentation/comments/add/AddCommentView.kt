/*
 * Declares what a presenter can ask of the add-comment screen. It can toggle the input, focus,
 * keyboard, progress and emoji picker, and show drafts, mentions and friend suggestions. It can
 * switch the anonymous modes and pass finished text back through sendComment or updateComment.
 */
package com.bravebex.evry.presentation.comments.add

import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.data.comments.CommentDraft
import com.bravebex.evry.presentation.base.MessageView

interface AddCommentView: MessageView {
    fun setCommentInputButtonEnabled(isEnabled: Boolean)
    fun setNotificationsBadgeVisible(isVisible: Boolean)
    fun clear()
    fun clearFocus()
    fun clearCommentInput()

    fun showKeyboard()
    fun showProgress()
    fun hideProgress()
    fun stopSuggestFriends()
    fun setEmotion(reactionType: String?)
    fun updateReactionType(reactionType: String?)
    fun showEmojiPicker()
    fun hideEmojiPicker()
    fun showDraft(commentDraft: CommentDraft)
    fun showMentions()
    fun showFriends(friends: List<User>)
    fun setAnonymousMode(isAnonymous: Boolean)
    fun setAnonymousCommentMode(isEnabled: Boolean)
    fun showCommentInput()
    fun hideFriends()
    fun updateComment(commentId: String, message: String)
    /**
     * Both reply ids are non-null Strings, so callers must pass a value even when the comment is
     * not a reply. Only reactionType may be null.
     */
    fun sendComment(
        message: String,
        reactionType: String?,
        isAnonymous: Boolean,
        replyCommentId: String,
        replyUserId: String
    )
    fun setInputFocus(hasFocus: Boolean)
}
