/*
 * Adapts presenter.onTopUserSuccess to a (String) -> Unit callback and passes the received profile
 * id through unchanged.
 */
package com.bravebex.evry.presentation.search.tab.people.base

internal class TopUserSuccessReference(
  private val presenter: BasePeopleProfileListPresenter<*>,
) : (String) -> Unit {

  override fun invoke(profileId: String) {
    presenter.onTopUserSuccess(profileId)
  }

}
