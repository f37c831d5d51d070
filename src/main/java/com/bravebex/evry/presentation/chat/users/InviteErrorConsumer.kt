/*
 * Reacts to the invite-users presenter's load stream: on error it marks the end reached, clears
 * loading, shows a load error and clears selection; on completion it shows selection.
 */
package com.bravebex.evry.presentation.chat.users

import com.bravebex.evry.presentation.base.BaseMoxyPresenter

class InviteErrorConsumer(private val presenter: InviteUsersPresenter) :
    BaseMoxyPresenter.OnErrorConsumerFor(presenter) {
    override fun onError(error: Throwable) {
        super.onError(error)
        // Marking the end reached here means a failed load is treated like a finished list.
        presenter.setEndReached(true)
        presenter.setLoading(false)
        with(presenter.viewState) {
            hideLoading()
            showLoadError()
            clearSelection()
        }
    }

    override fun onComplete() {
        super.onComplete()
        presenter.viewState.showSelection()
    }
}
