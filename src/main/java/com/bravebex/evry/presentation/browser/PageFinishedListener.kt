/*
 * Passes a finished page's URL and title to the presenter's onUrlLoadedWithTitle.
 */
package com.bravebex.evry.presentation.browser

internal class PageFinishedListener(
    private val presenter: BrowserPresenter
) : ((String, String) -> Unit) {

    override fun invoke(url: String, title: String) {
        presenter.onUrlLoadedWithTitle(url, title)
    }
}
