package com.bravebex.evry.ai.dashboard

import com.bravebex.evry.presentation.base.MessageView

interface DashboardView : MessageView {
    fun onRefresh()

    /**
     * The index is a pager position, as ordered in DashboardViewPagerAdapter.
     */
    fun selectTab(tabIndex: Int)
}
