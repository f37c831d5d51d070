/*
 * Holds the star count reported by RateDialogFragment and decides what submitting it does. Four or
 * more stars calls openInPlayStore and marks the rate-us startup offer as handled; zero to three
 * navigates to RateReportDialogScreen. Closing is relayed back to the view through viewState.
 */
package com.bravebex.evry.presentation.rateapp

import android.content.Context
import com.bravebex.evry.extensions.openInPlayStore
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.offers.SpecialOffersInteractor
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.interactions.system.startup.StartupOffer
import com.bravebex.evry.navigation.RateReportDialogScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.infrastructure.FdLog
import javax.inject.Inject
import routing.Router
import app.core.scheduling.SchedulerProvider

class RatePresenter @Inject constructor(
    private val startupActionsInteractor: StartupInteractor,
    private val specialOffersInteractor: SpecialOffersInteractor,
    private val router: Router,
    private val context: Context,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<RateDialogView>(errorHandler) {

    /**
     * -1 means no rating has been set yet; submitRating ignores any value below 0.
     */
    private var rating: Int = -1

    /**
     * andThen starts the offer setup only after the shown flag completes, and if that write fails
     * the setup is skipped. The callback only logs success.
     */
    private fun switchRateUsOffer() {
        justSubscribeCompletable(
            startupActionsInteractor.setStartupDialogShown(true)
                .andThen(specialOffersInteractor.initDialogOfType(StartupOffer.RateUsOffer))
                .withDefaults(schedulers),
            {
                FdLog.debug(TAG, "RateUs offer successfully applied")
            }
        )
    }

    fun dismissView() {
        viewState.onDismiss()
    }

    /**
     * Example: 4 or 5 opens the store, 3 navigates to the report screen, and -1 does nothing.
     */
    fun submitRating() {
        when {
            rating >= 4 -> {
                context.openInPlayStore()

                switchRateUsOffer()
            }
            rating >= 0 -> {
                router.navigateTo(RateReportDialogScreen)
            }
        }
    }

    fun setRating(rating: Int) {
        this.rating = rating
    }

    companion object {
        private const val TAG = "RatePresenter"

    }
}
