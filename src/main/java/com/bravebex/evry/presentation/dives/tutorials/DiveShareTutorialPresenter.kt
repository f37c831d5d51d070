/*
 * Drives the review-and-share dialog: on first attach it loads the share-tutorial offer to show
 * its reward, and it handles the two button choices. The dialog is also usable without an offer,
 * because load errors become EMPTY_OFFER and that value shows nothing.
 */
package com.bravebex.evry.presentation.dives.tutorials

import app.analytics.ActionTracker
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.offers.OfferIds
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.mobile.R
import com.bravebex.evry.model.data.EMPTY_OFFER
import app.core.scheduling.SchedulerProvider

class DiveShareTutorialPresenter(
    private val offerInteractor: OfferInteractor,
    private val schedulers: SchedulerProvider,
    private val actionTracker: ActionTracker,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<DiveShareTutorialView>(errorHandler) {

    /**
     * Runs once per presenter, not on every view re-attach, so the offer is fetched only once.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Errors are mapped to EMPTY_OFFER before subscribing, so a failed fetch never reaches the
        // error handler and simply leaves the default description.
        offerInteractor.getOffer(OfferIds.DIVE_SHARE_TUTORIAL)
            .onErrorReturnItem(EMPTY_OFFER)
            .withDefaults(schedulers)
            .subscribeSingleSafe({ offer ->
                if (offer != EMPTY_OFFER) {
                    viewState.showRewardDescription(R.string.flat_dive_share_tutorial_offer_description, offer.reward)
                }
            })
    }

    /**
     * Logs the choice and closes the dialog without sharing.
     */
    fun onReviewLaterClicked() {
        actionTracker.logAction("share_review_later_pressed")
        viewState.onDismiss()
    }

    /**
     * Logs the choice, then asks the view for the toast and share before dismissing, so both use
     * the dialog's context before it closes.
     */
    fun onReviewNowClicked() {
        actionTracker.logAction("share_review_now_pressed")
        viewState.showSuccessAndShare()
        viewState.onDismiss()
    }
}
