package com.bravebex.evry.ai.dashboard

interface DashboardView : BaseView {
    /**
     * This moves to the given pager page and is dropped while the fragment has no view.
     */
    fun selectTab(tabIndex: Int)

    fun onRefresh()
}
