/*
 * Receives each emitted offer pair and shows the card unless the type is SkipOffer. It then has
 * the presenter dismiss the interactor's current dialog.
 */
package com.bravebex.evry.presentation.browser.menu

import com.bravebex.evry.interactions.system.startup.StartupOffer
import com.bravebex.evry.model.data.Offer

internal class SpecialOffersObserver(
    private val presenter: BrowserMenuDialogPresenter,
) : (Pair<StartupOffer, Offer>) -> Unit {

    override fun invoke(data: Pair<StartupOffer, Offer>) {
        val (type, offer) = data
        val isVisible = type != StartupOffer.SkipOffer

        presenter.viewState.updateSpecialOffer(isVisible, type, offer)
        presenter.refreshSpecialOffers()
    }
}
