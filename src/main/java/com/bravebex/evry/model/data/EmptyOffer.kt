package com.bravebex.evry.model.data

/**
 * Stands for "no offer" where a lookup finds none; callers compare against it.
 */
val EMPTY_OFFER = Offer(
    offerId = "",
    title = "",
    disclaimer = "",
    iconUrl = "",
    reward = 0,
    passiveIncome = false,
    selected = false,
    type = null,
    data = null,
    experience = 0
)
