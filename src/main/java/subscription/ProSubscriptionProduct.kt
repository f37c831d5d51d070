/*
 * Pairs a subscription tier with its billing product info and selection flag.
 */
package subscription

import com.bravebex.evry.interactions.billing.ProductInfo

data class ProSubscriptionProduct(
    val proSubscriptionConfig: ProSubscriptionConfig,
    val productInfo: ProductInfo,
    val isSelected: Boolean
)
