/*
 * Drives the write-review tutorial. On first attach it loads the tutorial offer, uses EMPTY_OFFER
 * on any error, and sends the offer's reward to showStep. dismiss only forwards to the view's
 * onDismiss.
 */
package com.bravebex.evry.presentation.dives.tutorials.divewritetutorial

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.offers.OfferIds
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.model.data.EMPTY_OFFER
import app.core.scheduling.SchedulerProvider

class WriteReviewTutorialPresenter(
    private val offerInteractor: OfferInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<WriteReviewTutorialView>(errorHandler) {
    fun dismiss() {
        viewState.onDismiss()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Same offer id as DiveShowcaseTutorialPresenter. A failed load shows EMPTY_OFFER's reward
        // instead of an error.
        val disposable = offerInteractor.getOffer(OfferIds.tutorialOfferId)
            .onErrorReturnItem(EMPTY_OFFER)
        disposable
            .withDefaults(schedulers)
            .subscribeSingle({ offer ->
                viewState.showStep(offer.reward)
            })
    }
}
