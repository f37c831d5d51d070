/*
 * Drives the share sheet: it expands the sheet on first attach and dismisses it on every click.
 * Copy-link and share clicks first send a result through the router.
 */
package com.bravebex.evry.presentation.share

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router

class SharePresenter(
    private val router: Router,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<ShareView>(errorHandler) {

    override fun onFirstAttach() {
        super.onFirstAttach()
        viewState.expandSheet()
    }

    fun onDismissClicked() {
        viewState.onDismiss()
    }

    fun onCopyLinkClicked() {
        // Copy-link and share send the same result key and differ only in the value string.
        router.sendResult("10249", "copy_link")
        viewState.onDismiss()
    }

    fun onShareClicked() {
        router.sendResult("10249", "share")
        viewState.onDismiss()
    }
}
