/*
 * Maps store product ids to the display strings of the two known pro subscription plans, a title
 * and a period label each, held as string resource ids.
 */
package com.bravebex.evry.presentation.extensions.subscription

import androidx.annotation.StringRes
import com.bravebex.evry.StringResourceIds

/**
 * Sealed, so the two objects below are the only configs, and a when over it needs no else branch.
 */
sealed class ProSubscriptionConfig(
    val productId: String,
    @StringRes val titleRes: Int,
    @StringRes val periodRes: Int
) {
    data object AnnuallySubscription: ProSubscriptionConfig(
        productId = "pro_version_year_subscription",
        titleRes = StringResourceIds.flat_unlimited_vpn_subscription_annually,
        periodRes = StringResourceIds.flat_subscription_period_year
    )
    data object MonthSubscription: ProSubscriptionConfig(
        productId = "pro_version_subscription",
        titleRes = StringResourceIds.flat_unlimited_vpn_subscription_monthly,
        periodRes = StringResourceIds.flat_subscription_period_month
    )

    companion object {
        // Unknown product ids fall back to the monthly subscription
        fun fromProductId(productId: String): ProSubscriptionConfig = when (productId) {
            // Only the exact id strings match; for example, pro_version_year_subscription yields
            // AnnuallySubscription.
            MonthSubscription.productId -> MonthSubscription
            AnnuallySubscription.productId -> AnnuallySubscription
            else -> MonthSubscription
        }
    }
}
