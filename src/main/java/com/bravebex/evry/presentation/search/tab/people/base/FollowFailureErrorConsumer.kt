/*
 * Builds an error consumer tied to a people-list presenter that reports follow failures as toasts
 * on that presenter's view state.
 */
package com.bravebex.evry.presentation.search.tab.people.base

import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.presentation.base.BaseMoxyPresenter

// The consumer is created with the presenter it reports to.
internal fun BasePeopleProfileListPresenter<*>.createFollowFailureErrorConsumer() =
    object : BaseMoxyPresenter.OnErrorConsumerFor(this) {
        // Any error passed here shows the same following-error toast; the throwable's type and
        // message are ignored.
        override fun accept(error: Throwable) {
            viewState
                .showToastFromResource(StringResourceIds.flat_events_following_error)
        }

        override fun showBadConnection() {
            viewState
                .showToastFromResource(StringResourceIds.flat_bad_connection_message)
        }
    }
