package com.bravebex.evry.presentation.gamification.promo

import com.arellomobile.mvp.MvpView

/**
 * The gamification promo sheet.
 */
interface GamificationPromoView : MvpView {
    fun expandPanel()
    fun onDismiss()
}
