/*
 * Forwards any comment input result unchanged to the presenter's handleCommentInputResult.
 */
package com.bravebex.evry.presentation.browser

class OpenCommentInputHandler(private val presenter: FullBrowserPresenter) : (Any) -> Unit {
    override fun invoke(value: Any) {
        presenter.handleCommentInputResult(value)
    }
}
