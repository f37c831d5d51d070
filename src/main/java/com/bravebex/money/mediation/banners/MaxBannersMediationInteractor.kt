/*
 * Reports a user's action on an ad to the offer repository, then logs an analytics event for
 * success or failure. It returns a Completable that submits first and logs
 * "ad_track_action_success" only after the submission completes.
 */
package com.bravebex.money.mediation.banners

import androidx.core.os.bundleOf
import app.analytics.AdOfferRepository
import app.analytics.EventLogger
import com.bravebex.money.model.AdActionType
import com.bravebex.money.model.OfferData
import io.reactivex.Completable
import app.ads.AdInstance

class MaxBannersMediationInteractor(
    private val userActivitiesInteractor: AdOfferRepository,
    private val adActionTracker: EventLogger
) {

    fun trackUserActivity(adInstance: AdInstance, adActionType: AdActionType) =
        adInstance.config.offer?.let {
            // Sends the offer id, the action id, the placement id and the offer type. andThen
            // subscribes to the success logger only after this completes.
            userActivitiesInteractor
                .submitOfferAction(it.id, adActionType.id, adInstance.config.placementId, it.type)
                .andThen(
                    Completable.fromCallable {
                        adActionTracker.logEvent(
                            "ad_track_action_success",
                            bundleOf("type" to adActionType.id),
                            null
                        )
                    })
                .doOnError {
                    // doOnError only logs and the error still reaches the subscriber. It also
                    // fires if logging the success event itself throws.
                    adActionTracker.logEvent(
                        "ad_track_action_failed",
                        bundleOf("type" to adActionType.id),
                        null
                    )
                }
        } ?: Completable.complete()

}
