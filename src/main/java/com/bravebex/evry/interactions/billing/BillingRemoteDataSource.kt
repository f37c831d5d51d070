/*
 * Sends purchase tokens to two back ends for checking. The summary AI service verifies an AI
 * subscription for a pair of user ids, and the main API validates a purchase from its token and
 * product id. Both methods wrap their arguments in a request object and return the service's
 * reactive result unchanged.
 */
package com.bravebex.evry.interactions.billing

import api.EvryApi
import api.SummaryAiService
import com.bravebex.evry.ai.subscription.model.AiSubscriptionRequest
import com.bravebex.evry.ai.subscription.model.AiSubscriptionResponse
import com.bravebex.evry.model.remote.v4.PurchaseRequestData
import io.reactivex.Completable
import io.reactivex.Single

class BillingRemoteDataSource(
    private val braveBexApi: EvryApi,
    private val summaryApi: SummaryAiService
) {

    fun validateAiSubscription(
        bravebexUserId: String,
        finwizeUserId: String,
        purchaseToken: String,
        productId: String,
    ): Single<AiSubscriptionResponse> {
        // The build type is fixed here, so every AI subscription check carries the same value
        // whatever the caller passes.
        return summaryApi.verifyPurchase(
            AiSubscriptionRequest(
                bravebexUserId = bravebexUserId,
                finwizeUserId = finwizeUserId,
                purchaseToken = purchaseToken,
                productId = productId,
                buildType = "wizebrowser",
            )
        )
    }

    fun verifyPurchase(purchaseToken: String, productId: String): Completable {
        return braveBexApi.validatePurchase(
            PurchaseRequestData(
                purchaseToken = purchaseToken,
                productId = productId,
            )
        )
    }

}
