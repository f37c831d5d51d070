/*
 * Marks the share tutorial as shown when a view first attaches. A share press becomes an analytics
 * event, a published footer-shown panel state and a view command carrying a fixed offer id.
 * Dismissal is forwarded straight to the view.
 */
package com.bravebex.evry.presentation.shareapp.tutorial

import navigationpanel.NavigationPanelState
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.navigation.flexible.NavigationPanelInteractor

class ShareAndEarnTutorialPresenter(
        private val navigationPanelInteractor: NavigationPanelInteractor,
        private val settingsInteractor: SettingsInteractor,
        private val schedulers: SchedulerProvider,
        private val actionTracker: ActionTracker,
        errorHandler: ErrorHandler,
) : BaseMoxyPresenter<ShareAndEarnTutorialView>(errorHandler) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Runs only on the first attach, so re-attaching the view after a configuration change
        // does not write the setting again; no result is sent to the view.
        settingsInteractor.setShareTutorialShown(true)
            .withDefaults(schedulers)
            .subscribeCompletable()
    }

    private fun updateState(state: NavigationPanelState) {
        navigationPanelInteractor.publishPanelState(state)
    }

    fun onSharePressed() {
        actionTracker.logAction("share_review_now_pressed")

        // The panel state is published before the view is told to share.
        updateState(NavigationPanelState.ShownFooterState)
        viewState.onPostReviewSuccess(OfferId.ShareFirstResourceOffer.offerId)
    }

    fun onDismissed() {
        viewState.onDismiss()
    }
}
