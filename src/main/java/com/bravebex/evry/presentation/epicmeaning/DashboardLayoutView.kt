package com.bravebex.evry.presentation.epicmeaning

import com.arellomobile.mvp.MvpView

/**
 * The dashboard layout; the presenter shows or hides its shortcuts.
 */
interface DashboardLayoutView : MvpView {
    fun setShortcutsVisibility(visible: Boolean)
}
