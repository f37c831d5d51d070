/*
 * Handles user coin actions through UserCoinsRepository: a promocode is sent as user activity
 * data, and a refresh fetches the coin count and then stores it.
 */
package com.bravebex.evry.interactions.coins

import io.reactivex.Completable
import com.bravebex.evry.model.remote.v4.UserActivityData

class UserCoinsInteractor(private val userCoinsRepository: UserCoinsRepository) {
    private fun sendUserActivity(userActivityData: UserActivityData) =
        userCoinsRepository.sendUserActivity(userActivityData)

    fun observeCoins() = userCoinsRepository.observeCoins()

    fun applyPromocode(offerId: String, promocode: String): Completable =
        sendUserActivity(
            UserActivityData.forPromocode(
                offerId,
                promocode,
            ),
        )

    /**
     * The save runs only after getCoins emits a count; if the fetch fails, the Completable fails
     * and nothing is saved.
     */
    fun refreshUserCoins(): Completable = userCoinsRepository.getCoins().flatMapCompletable { coins ->
        userCoinsRepository.saveCoins(coins)
    }

    fun saveCoins(coins: Int): Completable = userCoinsRepository.saveCoins(coins)
}
