package com.bravebex.evry.presentation.gamification.boardscreen

import com.arellomobile.mvp.MvpView

/**
 * The gamification board.
 */
interface BoardView : MvpView {
    fun setBrowsingModeVisible(visible: Boolean)
    fun setGamificationVisible(visible: Boolean)
    fun setFraudStatusVisible(visible: Boolean)
    fun sendFraudEmail(profileUserId: String)
    fun setUserCoins(coins: Int)
    fun showBravebexMoneyState(enabled: Boolean)
    fun showAdBlockState(enabled: Boolean)
}
