package com.bravebex.evry.presentation.search.tab.people.base

import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.presentation.base.BaseMoxyPresenter.OnErrorConsumer

// OnErrorConsumer is an inner class, so it is created with the presenter as its outer instance.
internal fun BasePeopleProfileListPresenter.createFollowFailureErrorConsumer() =
    object : OnErrorConsumer() {
        // Every error gets the same following-error toast; the throwable itself is not inspected.
        override fun accept(error: Throwable) {
            viewState
                .showToastFromResource(StringResourceIds.flat_events_following_error)
        }

        // Bad connections get their own message instead.
        override fun showBadConnection() {
            viewState
                .showToastFromResource(StringResourceIds.flat_bad_connection_message)
        }
    }
