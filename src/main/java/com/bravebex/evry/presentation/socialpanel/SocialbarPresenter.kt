/*
 * Handles a comment press from the social bar by logging an analytics action and then asking the
 * view to open comment input.
 */
package com.bravebex.evry.presentation.socialpanel

import app.analytics.ActionTracker
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

class SocialbarPresenter(
    private val actionTracker: ActionTracker,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<SocialbarView>(errorHandler) {

    fun onCommentsPressed() {
        actionTracker.logAction("bottom_bar_comments_pressed")
        viewState.onOpenCommentInput()
    }
}
