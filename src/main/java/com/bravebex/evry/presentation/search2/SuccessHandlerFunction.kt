package com.bravebex.evry.presentation.search2

import com.bravebex.evry.model.local.ProfileItem

/**
 * Delivers loaded profile items to presenter.appendPage; fits tryLaunchRequestPage's
 * onSuccess.
 */
class SuccessHandlerFunction(
    private val presenter: SearchPresenter
) : Function1<List<ProfileItem>, Unit> {
    override fun invoke(pageResults: List<ProfileItem>) {
        presenter.appendPage(pageResults)
    }
}
