/*
 * Maps each Pro subscription tier to its store product id and its title and period string
 * resources. The sealed class allows only the annual and monthly objects. fromProductId turns a
 * product id back into one of them.
 */
package subscription

import androidx.annotation.StringRes
import com.bravebex.evry.StringResourceIds

sealed class ProSubscriptionConfig(
    val productId: String,
    @StringRes private val titleRes: Int,
    @StringRes private val periodRes: Int
) {

    data object AnnuallySubscription : ProSubscriptionConfig(
        productId = "pro_version_year_subscription",
        titleRes = StringResourceIds.flat_unlimited_vpn_subscription_annually,
        StringResourceIds.flat_subscription_period_year
    )

    data object MonthSubscription : ProSubscriptionConfig(
        productId = "pro_version_subscription",
        titleRes = StringResourceIds.flat_unlimited_vpn_subscription_monthly,
        periodRes = StringResourceIds.flat_subscription_period_month
    )

    companion object ProSubscriptionLookup {
        /**
         * Matching compares against each object's productId. Any id that is not recognised falls
         * back to MonthSubscription instead of failing.
         */
        fun fromProductId(productId: String): ProSubscriptionConfig {
            return when (productId) {
                MonthSubscription.productId -> MonthSubscription
                AnnuallySubscription.productId -> AnnuallySubscription
                else -> MonthSubscription
            }
        }
    }
}
