/*
 * Error mapper that ignores the throwable and always returns an OfferWrapper holding the default
 * empty offer.
 */
package com.bravebex.evry.presentation.browser

import app.feed.OfferDefaults
import com.bravebex.evry.model.data.OfferWrapper

object EmptyOfferOnError : Function1<Throwable, OfferWrapper> {
    override fun invoke(error: Throwable): OfferWrapper = OfferWrapper(
        OfferDefaults.emptyOffer
    )
}
