/*
 * Singleton subscription kinds, each tagged with a fixed type string.
 */
package com.bravebex.evry.interactions.billing

sealed class SubscriptionType2(val type: String) {
    data object Undefined: SubscriptionType2("")

    data object PurchaseCoins: SubscriptionType2("type_purchase_coins")

    data object ProSubscription: SubscriptionType2("type_pro_subscription")

    data object ValdeVan: SubscriptionType2("type_ai_pro_subscription")

    /**
     * The empty companion lets extension functions be called on SubscriptionType2.
     */
    companion object
}
