/*
 * Passes the URL of a clicked user-profile link to the presenter's onUserProfileClicked.
 */
package com.bravebex.evry.presentation.browser

internal class ProfileViewingListener(
    private val presenter: BrowserPresenter
): ((String) -> Unit) {
    override fun invoke(linkUrl: String) {
        presenter.onUserProfileClicked(linkUrl)
    }
}
