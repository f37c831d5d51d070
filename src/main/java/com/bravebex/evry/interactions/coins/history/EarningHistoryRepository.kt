/*
 * Wraps the local history clear in a Completable via fromCallable2. The local source stays public
 * so page loaders can write to it directly.
 */
package com.bravebex.evry.interactions.coins.history

import com.bravebex.evry.extensions.fromCallable2
import io.reactivex.Completable

class EarningHistoryRepository(
    private val remoteDataSource: EarningHistoryRemoteDataSource,
    val localDataSource: EarningHistoryLocalDataSource
) {

    fun deleteEarningHistory(coins: Boolean, xp: Boolean): Completable {
        return fromCallable2 {
            localDataSource.clearEarningHistory(coins, xp)
        }
    }
}
