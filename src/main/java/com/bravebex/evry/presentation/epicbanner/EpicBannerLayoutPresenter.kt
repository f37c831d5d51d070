package com.bravebex.evry.presentation.epicbanner

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.coins.sleepmoney.SleepMoneyInteractor
import com.bravebex.evry.interactions.system.startup.StartupActionsInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import app.core.scheduling.SchedulerProvider

class EpicBannerLayoutPresenter(
    private val sleepMoneyInteractor: SleepMoneyInteractor,
    private val startupActionsInteractor: StartupActionsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<EpicBannerView>(errorHandler) {

    fun presentEpicBanner(epicBanner: EpicBanner) {
        viewState.showEpicBanner(epicBanner)
    }

    /**
     * The success callback runs only after setAdEnabled completes; an error goes to the error
     * handler and no dialog is shown.
     */
    fun enableMoney() {
        sleepMoneyInteractor.setAdEnabled(true)
            .withDefaults(schedulers)
            .subscribeWithErrorHandler { viewState.onEnableMoneySuccess() }
    }

    /**
     * Runs setLastShownTimeToNow before the later dialog is shown; a failure leaves it hidden.
     */
    fun showEnableMoneyLaterDialog() {
        startupActionsInteractor.setLastShownTimeToNow()
            .withDefaults(schedulers)
            .subscribeWithErrorHandler { viewState.onEnableMoneyLater() }
    }
}
