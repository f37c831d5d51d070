/*
 * Drives the screen where a user enters a promocode for the invitee offer. activatePromocode sends
 * the code through the activity tracker and shows progress while the request runs. On success it
 * passes a result back through the router and closes the screen; on failure it shows an error and
 * logs it. A loading flag, set when the request starts and cleared when it ends, keeps back
 * presses from leaving the screen mid-request.
 */
package com.bravebex.evry.presentation.promocode

import routing.Router
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.infrastructure.FdLog
import useractivity.OfferActivityTracker

class EnterPromocodePresenter(
    private val router: Router,
    private val schedulers: SchedulerProvider,
    private val userActivitiesInteractor: OfferActivityTracker,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<EnterPromocodeView>(errorHandler) {

    /**
     * True from subscription until the request terminates; onBackPressed checks it, so back
     * presses are ignored while the request runs.
     */
    private var loading = false
    override fun onBackPressed() {
        if (!loading) {
            router.exit()
        }
    }

    fun activatePromocode(code: String) {
        compositeSubscribeCompletable(
            userActivitiesInteractor
                .trackPromocode(OfferId.PromoInviteeOffer.offerId, code)
                .withDefaults(schedulers)
                .doOnSubscribe {
                    loading = true
                    viewState.showProgress()
                }
                .doAfterTerminate {
                    viewState.hideProgress()
                    loading = false
                },
            {
                // Reports the activation to the previous screen before leaving
                router.sendResult("10232", true)
                router.exit()
            },
            { error -> viewState.showError().also { FdLog.error(TAG, "activatePromocode: $error") } }
        )
    }

    companion object {
        private const val TAG = "EnterPromocodePresenter"
    }
}
