/*
 * Builds share data for a content link. It logs a tracker action, fetches share data for the URL,
 * and completes the share gamification task before it emits that data.
 */
package com.bravebex.evry.interactions.external.share

import app.analytics.ActionTracker
import com.bravebex.evry.interactions.gamification.GamificationEvent
import com.bravebex.evry.interactions.gamification.GamificationInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesRepository
import io.reactivex.Single
import com.bravebex.evry.model.remote.v4.ShareResponseData

class ShareInteractor(
    private val resourcesRepository: ResourcesRepository,
    private val gamificationInteractor: GamificationInteractor,
    private val actionTracker: ActionTracker
) {
    fun shareContentLink(url: String): Single<ShareResponseData> {
        // This runs when the method is called, not on subscribe, so it is logged even if the
        // Single is never subscribed.
        actionTracker.logAction("share_popup_other_options_pressed")
        // The data is emitted only after completeTask succeeds, so a failed task fails the whole
        // share.
        return resourcesRepository.getShareData(url).flatMap { data ->
            gamificationInteractor.completeTask(GamificationEvent.SHARE).map { data }
        }
    }
}
