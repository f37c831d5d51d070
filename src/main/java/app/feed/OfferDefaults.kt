package app.feed

import com.bravebex.evry.model.data.Offer

/**
 * A single shared placeholder with blank strings, zero numbers, false flags and no use case.
 */
val emptyOffer: Offer = Offer(
    offerIdentifier = "",
    reward = "",
    type = "",
    title = "",
    disclaimerResId = 0,
    passiveIncome = false,
    claiming = false,
    iconUrl = "",
    useCase = null,
    index = 0
)
