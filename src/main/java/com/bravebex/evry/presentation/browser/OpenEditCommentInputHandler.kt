/*
 * Forwards an edit-comment input result unchanged to the same presenter handler that new comments
 * use.
 */
package com.bravebex.evry.presentation.browser

class OpenEditCommentInputHandler(private val presenter: FullBrowserPresenter) : (Any) -> Unit {
    override fun invoke(value: Any) {
        presenter.handleCommentInputResult(value)
    }
}
