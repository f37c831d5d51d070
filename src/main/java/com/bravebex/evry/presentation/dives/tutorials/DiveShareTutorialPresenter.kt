package com.bravebex.evry.presentation.dives.tutorials

import analytics.ActionTracker
import com.bravebex.evry.extensions.applySchedulers
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.offers.model.OfferIds
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.mobile.R
import offers.EMPTY_OFFER
import rx.Schedulers

class DiveShareTutorialPresenter(
    private val offerInteractor: OfferInteractor,
    private val schedulers: Schedulers,
    private val actionTracker: ActionTracker,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<DiveShareTutorialView>(errorHandler) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Any error becomes EMPTY_OFFER, so a failed lookup is silent and the reward description
        // is simply never set.
        offerInteractor.getOffer(OfferIds.DIVE_SHARE_TUTORIAL)
            .onErrorReturnItem(EMPTY_OFFER)
            .applySchedulers(schedulers)
            .subscribeSafe { offer ->
                if (offer != EMPTY_OFFER) {
                    viewState.showRewardDescription(R.string.flat_dive_share_tutorial_offer_description, offer.reward)
                }
            }
    }

    fun onReviewLaterClicked() {
        actionTracker.track("share_review_later_pressed")
        viewState.onDismiss()
    }

    fun onReviewNowClicked() {
        actionTracker.track("share_review_now_pressed")
        // The share is requested before the dismiss, so the fragment still has its context when it
        // builds the toast and the share intent.
        viewState.showSuccessAndShare()
        viewState.onDismiss()
    }
}
