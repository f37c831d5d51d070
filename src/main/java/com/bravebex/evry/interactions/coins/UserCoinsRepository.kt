/*
 * Fronts coin data: posting activities and reading the balance go to the remote source, while
 * observing and saving the balance go to the local source. Nothing here stores a fetched balance,
 * so callers decide when to call saveCoins.
 */
package com.bravebex.evry.interactions.coins

import com.bravebex.evry.model.remote.v4.UserActivityData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class UserCoinsRepository(
    private val userCoinsRemoteDataSource: UserCoinsRemoteDataSource,
    private val userCoinsLocalDataSource: UserCoinsLocalDataSource,
) {
    fun sendUserActivity(userActivity: UserActivityData): Completable = sendActivity(userActivity)

    fun observeCoins(): Observable<Int> = userCoinsLocalDataSource.observeUserCoins()

    /** The balance the server reports; an unsuccessful response fails with its HTTP error. */
    fun getCoins(): Single<Int> = userCoinsRemoteDataSource.getCoins()

    fun saveCoins(coins: Int): Completable = userCoinsLocalDataSource.updateUserCoins(coins)

    /**
     * ignoreElement drops the response body, so completion only means the post succeeded; errors
     * pass through unchanged.
     */
    fun sendActivity(userActivity: UserActivityData): Completable {
        return userCoinsRemoteDataSource.postUserActivity(userActivity).ignoreElement()
    }
}
