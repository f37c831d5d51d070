/*
 * Returns the offer's promocode, or an empty string when data or promocode is null.
 */
package com.bravebex.evry.presentation.browser

import com.bravebex.evry.model.data.Offer

object ShareFacebookPromocodeProvider : (Offer) -> String {
    override fun invoke(offer: Offer) = offer.data?.promocode.orEmpty()
}
