/*
 * Pairs a purchase token with its product ID as data.
 */
package com.bravebex.evry.interactions.billing

data class LocalPurchase(val purchaseToken: String, val productId: String)
