/*
 * One pricing phase: price amount, currency code, display text, billing period.
 */
package com.bravebex.evry.interactions.billing

data class PricingPhase(val priceAmountMicros: Long, val priceCurrencyCode: String,
                        val formattedPrice: String, val billingPeriod: String)
