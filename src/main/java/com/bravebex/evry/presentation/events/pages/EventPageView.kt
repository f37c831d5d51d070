/*
 * Callbacks the presenter uses to drive the events page: loading state, the event list and its
 * paging, connection errors and follow messages, plus those inherited from MessageView.
 */
package com.bravebex.evry.presentation.events.pages

import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.evry.presentation.base.MessageView

interface EventPageView :
    MessageView {
    fun updateHasMore(
        hasMore: Boolean
    )

    fun hideLoading()

    fun showEvents(
        events: List<UserEvent>
    )

    fun showNoConnectionError()

    fun showFollowingMessage(
        displayName: String
    )

    fun onLoadingFinished()

    fun showLoading()

    fun showUnfollowMessage(
        displayName: String
    )
}
