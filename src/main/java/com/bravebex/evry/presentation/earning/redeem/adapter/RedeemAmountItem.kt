package com.bravebex.evry.presentation.earning.redeem.adapter

/**
 * One redeemable amount of a vendor, its cost in coins, and whether the user can take it.
 */
data class RedeemAmountItem(
    val amount: Int,
    val cost: Int,
    val isAvailable: Boolean
)
