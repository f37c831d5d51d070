package com.bravebex.evry.presentation.search.tab.people.base

/**
 * Passes any failure to presenter.onGenericError as a (Throwable) callback.
 */
internal class TopUserFailureReference(
  private val presenter: BasePeopleProfileListPresenter<*>,
) : (Throwable) -> Unit {

  override fun invoke(exception: Throwable) {
    presenter.onGenericError(exception)
  }
}
