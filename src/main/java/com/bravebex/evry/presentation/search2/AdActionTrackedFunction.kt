/*
 * Adapts a two-argument callback to the presenter, sending each ad action and its offer to
 * presenter.trackAdAction.
 */
package com.bravebex.evry.presentation.search2

import com.bravebex.evry.model.data.Offer
import com.bravebex.money.model.AdActionType

class AdActionTrackedFunction(
    private val presenter: SearchPresenter
) : Function2<AdActionType, Offer, Unit> {
    override fun invoke(adActionType: AdActionType, offer: Offer) {
        presenter.trackAdAction(adActionType, offer)
    }
}
