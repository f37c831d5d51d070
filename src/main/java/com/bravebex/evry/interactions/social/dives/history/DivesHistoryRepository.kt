/*
 * Joins the remote and local dive history sources; deletion runs the local clear through
 * fromCallable2 as a Completable. DivesHistoryWithResourcesMapper uses the internal
 * getLocalDataSource to store dives.
 */
package com.bravebex.evry.interactions.social.dives.history

import com.bravebex.evry.extensions.fromCallable2
import io.reactivex.Completable

class DivesHistoryRepository(
    private val remoteDataSource: DivesHistoryRemoteDataSource,
    private val localDataSource: DivesHistoryLocalDataSource
) {
    internal fun getLocalDataSource(): DivesHistoryLocalDataSource {
        return localDataSource
    }


    fun deleteDivesHistory(): Completable = fromCallable2 {
        localDataSource.deleteAllDives()
    }
}
