/*
 * Sealed root for billing states, implemented by FallbackState and PurchaseResult.
 */
package com.bravebex.evry.interactions.billing

sealed interface BillingState {
    data object FallbackState: BillingState
}
