/*
 * Pairs one day with its blocked-ad quantity, as returned by the daily statistics.
 */
package com.bravebex.evry.interactions.adblock

import java.util.Date

data class DayQuantity(
    val date: Date,
    val quantity: Int
)
