package com.tapr.sdk

import android.app.Activity

/**
 * Stand-in for the TapResearch survey SDK (not served): it keeps the configured token, user id and
 * reward listener, and reports every placement as ready with no survey wall, because no survey
 * service is reached. A placement without a wall neither opens nor pays a reward.
 */
class TapResearch private constructor(private val apiToken: String) {
    private var userIdentifier: String? = null
    private var rewardListener: RewardListener? = null

    fun setUniqueUserIdentifier(userIdentifier: String) {
        this.userIdentifier = userIdentifier
    }

    fun setRewardListener(listener: RewardListener) {
        rewardListener = listener
    }

    fun initPlacement(placementIdentifier: String, listener: PlacementListener) {
        listener.onPlacementReady(TRPlacement(placementIdentifier, 0, false))
    }

    companion object {
        private var instance: TapResearch? = null

        @JvmStatic
        fun configure(apiToken: String, activity: Activity) {
            instance = TapResearch(apiToken)
        }

        @JvmStatic
        fun getInstance(): TapResearch =
            instance ?: throw IllegalStateException("TapResearch.configure was not called")
    }
}

/**
 * placementCode -1 marks a placement that failed to load.
 */
class TRPlacement(
    val placementIdentifier: String,
    val placementCode: Int,
    val isSurveyWallAvailable: Boolean
) {
    fun showSurveyWall(listener: SurveyListener) {
        if (isSurveyWallAvailable) {
            listener.onSurveyWallOpened()
            listener.onSurveyWallDismissed()
        }
    }
}

class TRReward

interface SurveyListener {
    fun onSurveyWallOpened()
    fun onSurveyWallDismissed()
}

fun interface RewardListener {
    fun onDidReceiveReward(reward: TRReward?)
}

fun interface PlacementListener {
    fun onPlacementReady(placement: TRPlacement)
}
