/*
 * One subscription offer; offerId and pricingPhases may be null, basePlanId not.
 */
package com.bravebex.evry.interactions.billing

data class SubscriptionOfferDetails(val offerIdToken: String, val offerId: String?,
                                    val basePlanId: String,
                                    val pricingPhases: List<PricingPhase>?)
