/*
 * Maps Play Billing ProductDetails into the app's ProductInfo, taking a display price and trial
 * period from one subscription offer while copying every offer and pricing phase into plain
 * SubscriptionOfferDetails and PricingPhase values. The two builders differ only in which offer
 * supplies price and trial: one with a fixed offer ID, or the first one with a non-empty token. A
 * missing offer or phase falls back to "N/A" strings and zero micros, and EMPTY_PRODUCT_INFO is a
 * blank value with no offers.
 */
package com.bravebex.evry.interactions.billing

import com.android.billingclient.api.ProductDetails
import com.bravebex.evry.extensions.orDefault

fun ProductDetails.toProductInfo(fullPrice: String): ProductInfo {
    // The paid phase is the first one with a positive micros amount, so in an offer of a free
    // trial followed by a monthly charge the trial is skipped and the monthly price is taken.
    val monthly = subscriptionOfferDetails?.firstOrNull {
        it.offerId == "ai-pro-subscription-base-trial"
    }?.pricingPhases?.pricingPhaseList?.firstOrNull {
        it.priceAmountMicros > 0
    }

    return ProductInfo(
        title = title,
        type = productType,
        productId = productId,
        price = monthly?.formattedPrice.orDefault("N/A"),
        priceAmountMicro = monthly?.priceAmountMicros.orDefault(0L),
        priceCurrencyCode = monthly?.priceCurrencyCode.orDefault("N/A"),
        description = description,
        trialPeriod = subscriptionOfferDetails?.firstOrNull {
            // The trial is the first zero-price phase of the same offer; its billingPeriod string
            // is what PriceFormatter.parsePeriodDays later turns into days.
            it.offerId == "ai-pro-subscription-base-trial"
        }?.pricingPhases?.pricingPhaseList?.firstOrNull {
            it.priceAmountMicros == 0L
        }?.billingPeriod.orDefault("N/A"),
        fullPrice = fullPrice,
        subscriptionOfferDetails = subscriptionOfferDetails?.map { offer ->
            SubscriptionOfferDetails(
                offerIdToken = offer.offerToken,
                offerId = offer.offerId,
                basePlanId = offer.basePlanId,
                pricingPhases = offer.pricingPhases.pricingPhaseList.map { phase ->
                    PricingPhase(
                        priceAmountMicros = phase.priceAmountMicros,
                        priceCurrencyCode = phase.priceCurrencyCode,
                        formattedPrice = phase.formattedPrice,
                        billingPeriod = phase.billingPeriod
                    )
                }
            )
        }
    )
}

fun ProductDetails.toProductInfoWithOfferToken(fullPrice: String): ProductInfo {
    // Instead of matching an offer ID, the first offer with a non-empty token is used; if there is
    // none, price, currency and trial fall back to the same defaults as above.
    val activeOffer = subscriptionOfferDetails?.firstOrNull { it.offerToken.isNotEmpty() }
    val monthly = activeOffer?.pricingPhases?.pricingPhaseList?.firstOrNull {
        it.priceAmountMicros > 0
    }

    return ProductInfo(
        title = title,
        type = productType,
        productId = productId,
        price = monthly?.formattedPrice.orDefault("N/A"),
        priceAmountMicro = monthly?.priceAmountMicros.orDefault(0L),
        priceCurrencyCode = monthly?.priceCurrencyCode.orDefault("N/A"),
        description = description,
        trialPeriod = activeOffer?.pricingPhases?.pricingPhaseList?.firstOrNull {
            it.priceAmountMicros == 0L
        }?.billingPeriod.orDefault("N/A"),
        fullPrice = fullPrice,
        subscriptionOfferDetails = subscriptionOfferDetails?.map { offer ->
            SubscriptionOfferDetails(
                offerIdToken = offer.offerToken,
                offerId = offer.offerId,
                basePlanId = offer.basePlanId,
                pricingPhases = offer.pricingPhases.pricingPhaseList.map { phase ->
                    PricingPhase(
                        priceAmountMicros = phase.priceAmountMicros,
                        priceCurrencyCode = phase.priceCurrencyCode,
                        formattedPrice = phase.formattedPrice,
                        billingPeriod = phase.billingPeriod
                    )
                }
            )
        }
    )
}

/**
 * LazyThreadSafetyMode.NONE does no locking, so the first access is expected to come from a single
 * thread; every string is empty, micros is 0 and the offer list is null.
 */
val EMPTY_PRODUCT_INFO: ProductInfo by lazy(LazyThreadSafetyMode.NONE) {
    ProductInfo(
        title = "",
        type = "",
        productId = "",
        price = "",
        priceAmountMicro = 0L,
        priceCurrencyCode = "",
        description = "",
        trialPeriod = "",
        fullPrice = "",
        subscriptionOfferDetails = null
    )
}
