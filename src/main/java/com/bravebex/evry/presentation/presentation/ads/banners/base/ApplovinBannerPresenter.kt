/*
 * Tracks the ad currently bound to a banner view and reports its actions through the mediation
 * interactor. showAd replaces the ad, clears the record of reported actions and asks the view to
 * load the ad's unit id. trackAdAction skips action types already recorded for the current ad. An
 * action is recorded only after its report completes, so a failed report is not recorded.
 */
package com.bravebex.evry.presentation.presentation.ads.banners.base

import ads.AdInstance
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.money.mediation.banners.MaxBannersMediationInteractor
import com.bravebex.money.model.AdActionType

class ApplovinBannerPresenter(
    private val maxBannersMediationInteractor: MaxBannersMediationInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<BannerAdView>(errorHandler) {

    private var currentAd: AdInstance? = null
    /**
     * Action types whose report has completed for currentAd; reset on each showAd.
     */
    private val performedActions: MutableList<AdActionType> = mutableListOf()

    fun showAd(adInstance: AdInstance) {
        currentAd = adInstance
        performedActions.clear()
        // If any part of the config chain is null, no load is requested and the view stays empty.
        adInstance.config.adOfferData?.data?.unitId?.let { viewState.loadAd(it) }
    }

    fun trackAdAction(adActionType: AdActionType) {
        // Actions reported before any showAd are dropped.
        val ad = currentAd ?: return
        if (performedActions.contains(adActionType)) {
            return
        }

        compositeSubscribeCompletable(
            maxBannersMediationInteractor.trackUserActivity(ad, adActionType)
                .withDefaults(schedulers),
            {
                // Recorded only on success, so a second call that arrives before this completes is
                // still sent.
                performedActions.add(adActionType)
            }
        )
    }
}
