/*
 * Declares what the comment input screen's presenter can ask of it. It can apply title and text
 * length limits and toggle the submit, share, private and anonymous states. It can show a
 * resource, a draft, friends and share targets, control the keyboard, and open the native share
 * panel with a url.
 */
package com.bravebex.evry.presentation.comments.commentinput

import app.feed.Resource
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.data.comments.CommentDraft
import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.presentation.share.ShareTarget

interface CommentInputView: MessageView {
    /**
     * Takes the title cap and the text's lower and upper bounds as three separate counts.
     */
    fun setTextLimits(titleLimit: Int, textMinLimit: Int, textMaxLimit: Int)
    fun setNotificationsBadgeVisible(isVisible: Boolean)
    fun setShareVisible(isVisible: Boolean)
    fun trimTitle()
    fun showShareOptions(shareOptions: List<ShareTarget>)
    fun setSubmitEnabled(isEnabled: Boolean)
    fun showTitleAndText(title: String, text: String)
    fun setAnonymousMode(isAnonymous: Boolean)
    fun setPrivate(isPrivate: Boolean)
    fun showKeyboard()
    fun showDraft(commentDraft: CommentDraft)
    fun setAnonymousCommentMode(isEnabled: Boolean)
    fun showFriends(friends: List<User>)
    fun showResource(resource: Resource)
    /**
     * isShowMessage tells the view whether to show a message as well as sharing the url.
     */
    fun showNativeSharePanel(url: String, isShowMessage: Boolean)
    fun hideKeyboard()
}
