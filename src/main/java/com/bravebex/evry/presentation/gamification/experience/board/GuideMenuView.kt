package com.bravebex.evry.presentation.gamification.experience.board

import com.arellomobile.mvp.MvpView

/**
 * The guide menu sheet.
 */
interface GuideMenuView : MvpView {
    fun onDismiss()
}
