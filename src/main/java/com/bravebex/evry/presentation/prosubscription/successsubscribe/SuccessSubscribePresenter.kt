/*
 * Handles the actions of the subscription-success sheet and records, when the presenter first gets
 * a view, that the congratulation was shown. openRemoteScreen sends the router to a ticker-tab
 * screen built from the invite URL in remote config. closeAndDismiss replaces the current screen
 * with StartVpnScreen and then tells the view to dismiss itself.
 */
package com.bravebex.evry.presentation.prosubscription.successsubscribe

import com.bravebex.evry.extensions.getDiscordInviteUrl
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.StartVpnScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import routing.Router
import app.core.scheduling.SchedulerProvider

class SuccessSubscribePresenter(
    private val router: Router,
    private val screensInteractor: ScreensInteractor,
    private val billingInteractor: BillingInteractor,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SuccessSubscribeView>(errorHandler) {

    fun openRemoteScreen() {
        router.navigateTo(
            screensInteractor.createTickerTabScreen(
                remoteConfigFetcher.getDiscordInviteUrl()
            )
        )
    }

    /**
     * Navigation is issued before the view is told to dismiss.
     */
    fun closeAndDismiss() {
        router.replaceScreen(StartVpnScreen)
        viewState.onDismiss()
    }

    /**
     * Moxy calls this once per presenter instance, not on each view reattach, so the shown marker
     * is written once per presenter. The Completable is subscribed through the base presenter's
     * helper after withDefaults applies the scheduler setup.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        billingInteractor
            .markCongratsShown("type_pro_subscription")
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()
    }
}
