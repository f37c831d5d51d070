/*
 * Presenter for the share menu that sends each chosen action to the router under resourceId. If
 * the menu is destroyed with nothing sent, it reports ShownAction instead, so the caller still
 * receives a result. On first attach it hides write-review when remote config limits it, and it
 * always hides the info button and uses the no-reward title.
 */
package com.bravebex.evry.presentation.socialpanel.sharemenu

import com.bravebex.evry.extensions.isWriteReviewLimited
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import routing.Router

class SocialSharePresenter(
    private val router: Router,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SocialShareView>(errorHandler) {

    /**
     * Assigned by the fragment from its result code before any result is sent.
     */
    var resourceId = ""
    /**
     * Set by any action so that onDestroy does not send a second, fallback result.
     */
    private var actionSent: Boolean = false

    private fun sendAction(action: ShareAction) {
        actionSent = true
        router.sendResult(resourceId, action)
    }

    fun onCancelClicked() {
        sendAction(ShareAction.CancelAction)
    }

    fun onFirstOptionClicked() {
        sendAction(ShareAction.FirstOptionAction)
    }

    fun onSecondOptionClicked() {
        sendAction(ShareAction.SecondOptionAction)
    }

    fun onThirdOptionClicked() {
        sendAction(ShareAction.ThirdOptionAction)
    }

    override fun onDestroy() {
        // Report a result even when the menu closes without a choice
        if (!actionSent) {
            actionSent = true
            sendAction(ShareAction.ShownAction)
        }
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A limited remote config hides the write-review item, and any other value shows it.
        val isWriteReviewLimited = remoteConfigFetcher.isWriteReviewLimited()
        viewState.setWriteReviewVisible(!isWriteReviewLimited)
        viewState.setInfoButtonVisible(false)
        viewState.setShareRewardTitle(isShareRewardEnabled = false)
    }
}
