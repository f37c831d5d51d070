/*
 * Callbacks the feedback bar presenter drives: relaying the three button presses and updating the
 * comment count.
 */
package com.bravebex.evry.presentation.comments.add

import com.bravebex.evry.presentation.base.MessageView

interface ShareFeedbackBarView : MessageView {
    fun onShareClicked()
    fun onOpenComments()
    fun onOpenCommentInput()
    fun setCommentsCount(commentCount: Int)
}
