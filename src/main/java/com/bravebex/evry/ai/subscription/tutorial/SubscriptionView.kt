/*
 * Declares the calls a subscription screen's presenter can make on its view: list products or a
 * gift offer, report errors or unavailable billing, and reflect plan choice and pro state.
 */
package com.bravebex.evry.ai.subscription.tutorial

import com.bravebex.evry.interactions.billing.SubscriptionOfferDetails
import com.bravebex.evry.presentation.base.MessageView
import subscription.ProSubscriptionProduct

interface SubscriptionView : MessageView {
    fun showProducts(products: List<ProSubscriptionProduct>)
    fun showGiftOffer(gift: String, offerDetails: SubscriptionOfferDetails)
    fun showError(message: String)
    fun setYearSubscription(isYearSubscription: Boolean)
    fun showBillingUnavailableError()
    fun setSubscriptionState(isPro: Boolean, isLoading: Boolean)
}
