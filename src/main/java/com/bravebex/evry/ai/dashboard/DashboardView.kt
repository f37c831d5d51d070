package com.bravebex.evry.ai.dashboard

import com.bravebex.evry.presentation.base.MessageView

interface DashboardView : MessageView {
    fun onRefresh()

    /**
     * The index is a pager position, as ordered in DashboardViewPagerAdapter.
     * This moves to the given pager page and is dropped while the fragment has no view.
     */
    fun selectTab(tabIndex: Int)
}
