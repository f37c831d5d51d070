/*
 * Passes a delete request for coin and/or experience history straight to the history repository.
 */
package com.bravebex.evry.interactions.coins.history

import io.reactivex.Completable

class EarningHistoryInteractor(
    private val repository: EarningHistoryRepository
) {
    fun deleteEarningHistory(coins: Boolean, xp: Boolean): Completable {
        return repository.deleteEarningHistory(coins, xp)
    }
}
