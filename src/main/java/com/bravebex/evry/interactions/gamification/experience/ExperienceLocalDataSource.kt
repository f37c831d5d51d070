/*
 * Stores the leaderboard in the local database, with a synchronous clear, an observable read of
 * all rows and a Completable that swaps the whole table.
 */
package com.bravebex.evry.interactions.gamification.experience

import com.bravebex.evry.extensions.fromAction
import com.bravebex.evry.local.BraveBexDatabase
import io.reactivex.Completable
import io.reactivex.Observable
import model.LeaderEntry

class ExperienceLocalDataSource(
    private val database: BraveBexDatabase
) {

    private val leaderDao = database.leaderDao()

    fun clearLeaders() {
        // Runs at once on the calling thread, outside any transaction.
        leaderDao.deleteAll()
    }

    fun observeLeaders(): Observable<List<LeaderEntry>> {
        return leaderDao.observeAll()
    }

    fun replaceLeaders(
        leaders: List<LeaderEntry>
    ): Completable {
        return fromAction {
            // The delete and the insert share one transaction, so a failed insert leaves the
            // previous rows in place.
            database.runInTransaction {
                leaderDao.deleteAll()
                leaderDao.insertAll(leaders)
            }
        }
    }
}
