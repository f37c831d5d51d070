/*
 * Extensions on BillingResult that run the success callback only for an OK response code, and
 * optionally map any other code to a BillingError for the error callback.
 */
package com.bravebex.evry.interactions.billing

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult

fun BillingResult.onSuccess(success: () -> Unit) {
    if (responseCode == BillingResponseCode.OK) {
        success()
    }
}

fun BillingResult.onSuccessOrError(success: () -> Unit, error: (BillingError) -> Unit) {
    if (responseCode == BillingResponseCode.OK) {
        success()
    } else {
        BillingError.fromErrorCode(responseCode).let(error)
    }
}
