/*
 * Wraps a Play Billing Purchase in outcome variants that are also BillingState values.
 * JustCompleted and Completed share the PurchaseHolder base, so a single type check matches both
 * of them.
 */
package com.bravebex.evry.interactions.billing

import com.android.billingclient.api.Purchase

sealed class PurchaseResult(open val purchase: Purchase) : BillingState {
    abstract class PurchaseHolder(purchase: Purchase): PurchaseResult(purchase)

    /**
     * Each variant overrides purchase in its constructor, so the purchase takes part in data-class
     * equals, hashCode and copy.
     */
    data class Purchased(override val purchase: Purchase) : PurchaseResult(purchase)

    data class JustCompleted(override val purchase: Purchase) : PurchaseHolder(purchase)

    data class Completed(override val purchase: Purchase) : PurchaseHolder(purchase)

    data class Validated(override val purchase: Purchase) : PurchaseResult(purchase)

    data class ErrorBravebexValidation(override val purchase: Purchase) : PurchaseResult(purchase)

    data class ErrorUnauthorized(override val purchase: Purchase) : PurchaseResult(purchase)

    data class Dummy(override val purchase: Purchase) : PurchaseResult(purchase)
}
