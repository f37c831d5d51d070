package com.bravebex.evry.presentation.comments.commentinput.menu

import com.arellomobile.mvp.InjectViewState
import routing.Router
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.share.ShareType

/**
 * Each menu instance calls router.sendResult at most once: with the chosen type, or with SpaceShareType
 * when closed or destroyed without a choice.
 */
@InjectViewState
class ShareCommentMenuPresenter(
    private val router: Router, errorHandler: ErrorHandler
) : BaseMoxyPresenter<ShareCommentMenuView>(errorHandler) {

    private var resultSent = false
    private var resultCode = ""

    fun dismissWithDefault() {
        // Set first so onDestroy does not call router.sendResult a second time.
        resultSent = true
        router.sendResult(resultCode, ShareType.SpaceShareType)
        viewState.onDismiss()
    }

    fun shareWith(shareType: ShareType) {
        resultSent = true
        router.sendResult(resultCode, shareType)
        viewState.onDismiss()
    }

    fun setResultCode(code: String) {
        resultCode = code
    }

    override fun onDestroy() {
        // Report a default result if none was sent
        if (!resultSent) {
            resultSent = true
            router.sendResult(resultCode, ShareType.SpaceShareType)
        }
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // spacesItem starts visible on first attach.
        viewState.setSpacesOptionVisible(true)
    }
}
