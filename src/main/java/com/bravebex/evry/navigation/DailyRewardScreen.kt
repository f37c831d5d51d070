package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.achevements.dailyreward.DailyRewardFragment

class DailyRewardScreen(
    rewards: List<Int>,
    day: Int,
    dailyReward: Int,
    isDoubleRewardEnabled: Boolean,
    isChromeEnabled: Boolean,
    doubleRewardedDays: List<Int>,
    rewardedVideoAvailable: Boolean,
    fromEarningSettings: Boolean
) : FragmentScreen("DailyRewardFragment", {
    DailyRewardFragment.newInstance(
        rewards = rewards,
        day = day,
        dailyReward = dailyReward,
        isDoubleRewardEnabled = isDoubleRewardEnabled,
        isChromeEnabled = isChromeEnabled,
        doubleRewardedDays = doubleRewardedDays,
        fromEarningSettings = fromEarningSettings,
        rewardedVideoAvailable = rewardedVideoAvailable
    )
})
