/*
 * Screen contract: show products, show an error, or close after a successful purchase.
 */
package com.bravebex.evry.presentation.extensions.subscription

import com.bravebex.evry.presentation.base.MessageView

interface ProSubscriptionView: MessageView {
    fun showProducts(items: List<ProSubscriptionProduct>)

    fun dismiss()

    fun showError()
}
