/*
 * Sets up the survey SDK for one user and passes its callbacks on to a TabResearchSurveyListener.
 * configure() registers the user ID and a reward listener, then initializes a placement. The
 * placement's result decides whether the survey wall is shown or reported as unavailable. Reward
 * details are not forwarded; the listener only learns that a reward was earned.
 */
package com.bravebex.evry.ads.tapresearch

import android.app.Activity
import com.tapr.sdk.SurveyListener
import com.tapr.sdk.TRPlacement
import com.tapr.sdk.TRReward
import com.tapr.sdk.TapResearch
import tapresearch.TabResearchSurveyListener

object TapResearchBuilder {

    private fun onReward(tapResearchListener: TabResearchSurveyListener, trReward: TRReward?) {
        tapResearchListener.onRewardEarned()
    }

    private fun onPlacement(listener: TabResearchSurveyListener, placement: TRPlacement) {
        // When placementCode is -1, the listener receives no callback at all, neither opened nor
        // unavailable.
        if (placement.placementCode != -1) {
            if (placement.isSurveyWallAvailable) {
                placement.showSurveyWall(
                    object : SurveyListener {
                        override fun onSurveyWallOpened() {
                            listener.onSurveyWallOpened()
                        }

                        override fun onSurveyWallDismissed() {
                        }
                    }
                )
            } else {
                listener.onSurveyWallUnavailable()
            }
        }
    }

    fun configure(
        activity: Activity,
        userId: String,
        tapResearchListener: TabResearchSurveyListener
    ) {
        TapResearch.configure("YOUR_TAPRESEARCH_API_TOKEN", activity)

        val tapResearch = TapResearch.getInstance()
        tapResearch.setUniqueUserIdentifier(userId)
        tapResearch.setRewardListener { onReward(tapResearchListener, it) }

        val placementId: String = "YOUR_TAPRESEARCH_PLACEMENT_ID"
        tapResearch.initPlacement(placementId) {
            onPlacement(tapResearchListener, it)
        }
    }
}
