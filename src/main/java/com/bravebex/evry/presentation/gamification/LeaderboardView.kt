package com.bravebex.evry.presentation.gamification

import com.arellomobile.mvp.MvpView

/**
 * The leaderboard screen: the ranked list and the current user's panel.
 */
interface LeaderboardView : MvpView {
    fun setItems(items: List<LeaderboardItem>)
    fun showLoading()
    fun showLeaderInfo(leaderInfo: LeaderboardItem)
    fun hideEmptyState()
    fun showNoConnectionError()
}
