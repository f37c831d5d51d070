package com.bravebex.evry.presentation.dives.history

// Uses the fallback id as search query when set, then reloads if the user is logged in.
private class DivesHistoryPresenterOnInitProfile1 : Function1<String, Unit> {
    lateinit var presenter: DivesHistoryPresenter
    lateinit var fallbackId: String
    override fun invoke(p1: String) {
        var newId = p1
        // A non-empty fallbackId replaces the id passed in as the search query.
        if (fallbackId.isNotEmpty()) {
            newId = fallbackId
        }
        presenter.searchQuery = newId
        if (presenter.authInteractor.isLoggedIn()) {
            presenter.resetAndReload()
        } else {
            presenter.viewState.showAuthRequired()
        }
    }
}
