/*
 * Controls a tutorial dialog that shows a charity bar and records the user's review decision once.
 * On first attach it loads the tutorial offer, substitutes EMPTY_OFFER on error, and picks the
 * Share or Default bar from that result plus two remote-config flags. The caller must set url and
 * reviewId first. Pressing review opens the web page for url, records an approval and dismisses
 * the view. Destruction records a decline only if nothing was recorded before.
 */
package com.bravebex.evry.presentation.dives.tutorials.divewritetutorial

import app.analytics.ActionTracker
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.isReviewTutorialEnabled
import com.bravebex.evry.extensions.isShareRewardEnabled
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.offers.OfferIds
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.AppScreens
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.evry.model.data.EMPTY_OFFER
import routing.Router
import app.core.scheduling.SchedulerProvider

class DiveShowcaseTutorialPresenter(
    private var router: Router,
    private var settingsInteractor: SettingsInteractor,
    private val offerInteractor: OfferInteractor,
    private var actionTracker: ActionTracker,
    private val remoteConfig: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<DiveShowcaseTutorialView>(errorHandler) {

    /**
     * Read once on first use. Both remote flags must be true, otherwise the Share bar is never
     * chosen.
     */
    private val isShareRewardEnabled by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfig.isReviewTutorialEnabled && remoteConfig.isShareRewardEnabled()
    }

    /**
     * Makes logReview one-shot, so at most one router.openReview call happens per presenter.
     */
    private var reviewLogged: Boolean = false

    var url: String = ""
    var reviewId: String = ""

    /**
     * Example: pressing review calls openReview(id, true) and sets the flag, so a later onDestroy
     * does nothing. With an empty reviewId nothing is recorded and the flag stays false.
     */
    private fun logReview(approved: Boolean) {
        if (reviewId.isNotEmpty() && !reviewLogged) {
            router.openReview(reviewId, approved)
            reviewLogged = true
        }
    }

    fun onReviewPressed() {
        if (this.url.isNotEmpty()) {
            actionTracker.logAction("bottom_bar_review_pressed")
            router.navigateTo(AppScreens.WebScreen.screenFor(this.url))
        }
        // Runs even when url is empty, so an approval can be recorded without any navigation.
        logReview(true)

        viewState.onDismiss()
    }

    override fun onDestroy() {
        // Records a decline only when onReviewPressed has not already recorded an approval.
        logReview(false)

        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // onErrorReturnItem turns a failed offer load into EMPTY_OFFER, so the charity bar is
        // still shown and no error reaches the subscriber.
        val disposable = offerInteractor.getOffer(OfferIds.tutorialOfferId)
            .onErrorReturnItem(EMPTY_OFFER)
        disposable
            .withDefaults(schedulers)
            .subscribeSingle({ offer ->
                val charityType =
                    if (offer != EMPTY_OFFER && isShareRewardEnabled) CharityBarView.Share else CharityBarView.Default
                // EMPTY_OFFER always yields the Default bar, even with both flags on, and its
                // amount is passed through as is.
                viewState.showCharityBar(charityType, offer.amount)
            })
        // The emitted values are ignored; only the subscription's side effect matters here.
        settingsInteractor.shareRewardEnabledUpdates(true)
            .withDefaults(schedulers)
            .subscribeSilently()
    }
}
