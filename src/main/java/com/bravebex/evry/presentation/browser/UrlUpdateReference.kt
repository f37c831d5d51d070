/*
 * Callback that passes each received url to the presenter's changeUrl.
 */
package com.bravebex.evry.presentation.browser

class UrlUpdateReference(private val presenter: BrowserPresenter) : Function1<String, Unit> {
    override fun invoke(url: String) {
        presenter.changeUrl(url)
    }
}
