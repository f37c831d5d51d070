/*
 * Opens the invest screen for a ticker's resource, or shows a toast when the rating carries no
 * resource id.
 */
package com.bravebex.evry.presentation.browser

import routing.Router
import com.bravebex.evry.model.local.entity.TickerRating
import com.bravebex.evry.navigation.InvestSolutionDestination

class OpenTickerResource(
    private val presenter: BrowserPresenter,
    private val symbol: String
) : Function1<TickerRating, Unit> {
    override fun invoke(tickerRating: TickerRating) {
        val resourceId: String? = tickerRating.resourceId

        // The destination needs both the symbol given at construction and the rating's resource
        // id, so a null id falls back to a toast instead of navigation.
        if (resourceId != null) {
            val router: Router = presenter.router
            router.navigateTo(InvestSolutionDestination(symbol, resourceId))
        } else {
            presenter.viewState.showToast("Resource is empty!")
        }
    }
}
