/*
 * The presenter calls this view contract through its view state, and the fragment implements it to
 * show the list, progress, refresh state and errors.
 */
package com.bravebex.evry.presentation.search.tab.base

import com.bravebex.evry.presentation.base.MessageView

interface BaseRemoteSearchListView<Result> : MessageView {

    fun enableRefresh()

    fun disableRefresh()

    fun appendResults(
        items: List<Result>,
        total: Int
    )

    fun showList()

    fun showContent()

    fun hideRecyclerView()

    fun showProgress()

    fun showInternalError()

    fun showConnectionError()

    fun scrollToTop()
}
