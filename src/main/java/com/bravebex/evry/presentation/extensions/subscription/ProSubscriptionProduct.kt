/*
 * Pairs a store product with its display config and whether it is the chosen plan.
 */
package com.bravebex.evry.presentation.extensions.subscription

import com.bravebex.evry.interactions.billing.ProductInfo

data class ProSubscriptionProduct(
    val proSubscriptionConfig: ProSubscriptionConfig,
    val productInfo: ProductInfo,
    val isSelected: Boolean
)
