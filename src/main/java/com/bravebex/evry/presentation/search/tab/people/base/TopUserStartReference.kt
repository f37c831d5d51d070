package com.bravebex.evry.presentation.search.tab.people.base

/**
 * Adapts presenter.onViewDetached to a () -> Unit callback, such as before.
 */
internal class TopUserStartReference(
  private val presenter: BasePeopleProfileListPresenter<*>,
) : () -> Unit {

  override fun invoke() {
    presenter.onViewDetached()
  }
}
