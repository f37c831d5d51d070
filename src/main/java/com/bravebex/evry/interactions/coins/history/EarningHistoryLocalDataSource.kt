/*
 * Writes earning history through the database's earning dao: it clears by flag, appends rows, or
 * replaces rows inside one transaction so the delete and the insert happen together.
 */
package com.bravebex.evry.interactions.coins.history

import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.data.EarningHistory

class EarningHistoryLocalDataSource(
    private val database: BraveBexDatabase
) {

    private val dao = database.earningHistoryDao()

    /**
     * The flags pick the delete: coins only runs deleteWithAmount, xp only runs
     * deleteWithExperience, and both true or both false fall through to clearEarnings.
     */
    fun clearEarningHistory(coins: Boolean, xp: Boolean) {
        if (coins && !xp) {
            dao.deleteWithAmount()
        } else if (!coins && xp) {
            dao.deleteWithExperience()
        } else {
            dao.clearEarnings()
        }
    }

    fun replaceEarningHistory(
        coins: Boolean,
        xp: Boolean,
        earningHistoryList: List<EarningHistory>
    ) {
        // Inside the block, this still refers to the data source, which the helper uses to reach
        // the dao.
        database.runInTransaction {
            updateHistoryInTransaction(
                coins = coins,
                xp = xp,
                localDataSource = this,
                earningHistoryList = earningHistoryList
            )
        }
    }

    fun insertEarningHistory(earningHistoryList: List<EarningHistory>) {
        dao.insertAllEntities(earningHistoryList)
    }

    private fun updateHistoryInTransaction(
        coins: Boolean,
        xp: Boolean,
        localDataSource: EarningHistoryLocalDataSource,
        earningHistoryList: List<EarningHistory>
    ) {
        if (coins && !xp) {
            localDataSource.dao.deleteWithAmount()
        } else if (!coins && xp) {
            localDataSource.dao.deleteWithExperience()
        } else {
            localDataSource.dao.clearEarnings()
        }

        // The insert follows the delete, so the delete never removes the new rows.
        localDataSource.dao.insertAllEntities(earningHistoryList)
    }
}
