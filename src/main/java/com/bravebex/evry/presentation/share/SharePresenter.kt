package com.bravebex.evry.presentation.share

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import P2.p_2

/**
 * Every action ends by asking the view to dismiss the sheet.
 */
class SharePresenter(
    private val router: p_2,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<ShareView>(errorHandler) {

    /**
     * Runs once per presenter, so the sheet expands on first show only.
     */
    override fun onFirstAttach() {
        super.onFirstAttach()
        viewState.expandSheet()
    }

    fun onDismissClicked() {
        viewState.onDismiss()
    }

    fun onCopyLinkClicked() {
        router.c("10249", "copy_link")
        viewState.onDismiss()
    }

    fun onShareClicked() {
        router.c("10249", "share")
        viewState.onDismiss()
    }
}
