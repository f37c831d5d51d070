/*
 * A sealed set of billing failures, each with a default message that callers may override, so a
 * when expression over BillingException can cover every case without an else branch.
 */
package com.bravebex.evry.interactions.billing

sealed class BillingException(override val message: String): Exception() {
    data class QuerySkuDetailsException(override val message: String = "Error while query skudetails"): BillingException(message)
    data class QueryPurchasesException(override  val message: String = "Error while query purchases"): BillingException(message)
    data class LaunchBillingException(override  val message: String = "Error while launch Billing"): BillingException(message)
    data class BillingConnectionException(override  val message: String = "Error while  Billing Connection"): BillingException(message)
}
