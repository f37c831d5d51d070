package com.bravebex.evry.presentation.comments.commentinput.menu

import com.arellomobile.mvp.InjectViewState
import P2.p_2
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.share.ShareType

/**
 * Each menu instance calls router.c at most once: with the chosen type, or with SpaceShareType
 * when closed or destroyed without a choice.
 */
@InjectViewState
class ShareCommentMenuPresenter(
    private val router: p_2, errorHandler: ErrorHandler
) : BaseMoxyPresenter<ShareCommentMenuView>(errorHandler) {

    private var resultSent = false
    private var resultCode = ""

    fun dismissWithDefault() {
        // Set first so onDestroy does not call router.c a second time.
        resultSent = true
        router.c(resultCode, ShareType.SpaceShareType)
        viewState.onDismiss()
    }

    fun shareWith(shareType: ShareType) {
        resultSent = true
        router.c(resultCode, shareType)
        viewState.onDismiss()
    }

    fun setResultCode(code: String) {
        resultCode = code
    }

    override fun onDestroy() {
        // Report a default result if none was sent
        if (!resultSent) {
            resultSent = true
            router.c(resultCode, ShareType.SpaceShareType)
        }
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // spacesItem starts visible on first attach.
        viewState.setViewVisible(true)
    }
}
