/*
 * Builds a promocode activity from an offer id and code and posts it through the coins repository.
 * The Completable finishes when the post succeeds and carries its error otherwise.
 */
package com.bravebex.evry.interactions.coins

import com.bravebex.evry.model.remote.v4.UserActivityData
import io.reactivex.Completable

class ActivatePromocodeInteractor(
    private val userCoinsRepository: UserCoinsRepository
) {

    private fun sendUserActivity(userActivityData: UserActivityData): Completable {
        return userCoinsRepository.sendActivity(userActivityData)
    }

    fun activatePromocode(offerId: String, promocode: String): Completable {
        return sendUserActivity(
            UserActivityData.createPromocodeActivity(
                offerId,
                promocode
            )
        )
    }
}
