/*
 * Sends the user's written report. When the report dialog closes, it records that the startup
 * dialog was shown and sets up the rate-us offer, the same chain RatePresenter runs after a high
 * rating. Both calls are passed through withDefaults with the injected schedulers, and neither
 * reports back to the view.
 */
package com.bravebex.evry.presentation.rateapp

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.offers.SpecialOffersInteractor
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.interactions.system.startup.StartupOffer
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.infrastructure.FdLog
import app.injection.RssFeedSource
import javax.inject.Inject
import app.core.scheduling.SchedulerProvider

class RateReportPresenter @Inject constructor(
    private val inboxInteractor: RssFeedSource,
    private val startupActionsInteractor: StartupInteractor,
    private val specialOffersInteractor: SpecialOffersInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<RateReportView>(errorHandler) {

    /**
     * The offer setup starts only after the shown flag is stored; success is only logged.
     */
    fun onDismiss() {
        justSubscribeCompletable(
            startupActionsInteractor.setStartupDialogShown(true)
                .andThen(specialOffersInteractor.initDialogOfType(StartupOffer.RateUsOffer))
                .withDefaults(schedulers),
            {
                FdLog.debug(TAG, "RateUs offer successfully applied")
            }
        )
    }

    /**
     * Fire-and-forget: the view gets no result.
     */
    fun sendReport(message: String) {
        inboxInteractor
            .sendMessage(message)
            .withDefaults(schedulers)
            .justSubscribe()
    }

    companion object {
        private const val TAG = "RateReportPresenter"

    }
}
