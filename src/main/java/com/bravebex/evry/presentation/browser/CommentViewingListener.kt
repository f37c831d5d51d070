/*
 * Passes the URL and text of a clicked comment link unchanged to the presenter's onCommentClicked.
 */
package com.bravebex.evry.presentation.browser

internal class CommentViewingListener(
    private val presenter: BrowserPresenter
): ((String, String) -> Unit) {
    override fun invoke(linkUrl: String, linkText: String) {
        presenter.onCommentClicked(linkUrl, linkText)
    }
}
