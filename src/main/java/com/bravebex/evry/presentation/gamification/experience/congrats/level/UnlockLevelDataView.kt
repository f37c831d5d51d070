package com.bravebex.evry.presentation.gamification.experience.congrats.level

import com.arellomobile.mvp.MvpView

/**
 * The unlock-level panel; onClose reports that it is done.
 */
interface UnlockLevelDataView : MvpView {
    fun onClose()
}
