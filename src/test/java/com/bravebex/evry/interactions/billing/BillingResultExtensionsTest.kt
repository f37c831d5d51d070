/*
 * Checks onSuccessOrError on BillingResult: OK calls the success lambda, and other response codes
 * call the error lambda with the BillingError that matches the code.
 */
package com.bravebex.evry.interactions.billing

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import org.junit.Assert.assertEquals
import org.junit.Test

class BillingResultExtensionsTest {

    private fun outcomeOf(code: Int): Any {
        // The starting value is "nothing", so a result that reached neither callback fails every
        // assertion.
        var outcome: Any = "nothing"
        BillingResult.newBuilder().setResponseCode(code).build()
            .onSuccessOrError(success = { outcome = "success" }, error = { outcome = it })
        return outcome
    }

    @Test
    fun okSucceedsAndAFailureReachesTheErrorAsItsBillingError() {
        assertEquals("success", outcomeOf(BillingResponseCode.OK))
        // Fresh BillingError instances compare equal to the ones delivered, so these errors are
        // compared by value.
        assertEquals(BillingError.NetworkError(), outcomeOf(BillingResponseCode.NETWORK_ERROR))
        assertEquals(BillingError.UserCanceledError(), outcomeOf(BillingResponseCode.USER_CANCELED))
    }
}
