/*
 * Error consumer bound to the presenter: handleError shows the view's loading state, and a bad
 * connection shows a toast built from the bad-connection string resource.
 */
package com.bravebex.evry.presentation.search.tab.people.base

import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.presentation.base.BaseMoxyPresenter

internal class UnFollowFailureConsumer(
  private val presenter: BasePeopleProfileListPresenter<*>,
) : BaseMoxyPresenter.OnErrorConsumerFor(presenter) {

  override fun handleError(error: Throwable) {
    presenter.viewState.showLoading()
  }

  override fun showBadConnection() {
    presenter.viewState.showToastFromResource(StringResourceIds.flat_bad_connection_message)
  }
}
