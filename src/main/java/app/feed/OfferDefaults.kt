package app.feed

import com.bravebex.evry.model.data.Offer

/**
 * A single shared placeholder with blank strings, zero numbers, false flags and no use case.
 */
val emptyOffer: Offer = Offer(
    offerId = "",
    reward = 0,
    type = "",
    title = "",
    disclaimer = "",
    passiveIncome = false,
    selected = false,
    iconUrl = "",
    data = null,
    experience = 0
)

/**
 * The same placeholder, for callers that name it through OfferDefaults.
 */
object OfferDefaults {
    val emptyOffer: Offer get() = app.feed.emptyOffer
}
