package com.bravebex.evry.presentation.home.simplehome

import com.arellomobile.mvp.MvpView
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ConstraintSetState

/**
 * The simple home screen as SimpleHomePresenter drives it (the files name this view type
 * SurveyFallbackPresenter).
 */
interface SurveyFallbackPresenter : MvpView {
    fun initSearchPanel()

    fun setBackgroundRes(resource: Int)

    fun setVpnInfoLayoutVisibility(isVisible: Boolean)

    fun setSearchTutorialEnabled(isEnabled: Boolean)

    fun setActiveState(activeState: ConstraintSetState, animated: Boolean)
}
