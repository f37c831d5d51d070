/*
 * Wraps the dive history DAO for clearing all stored dives, replacing them with a new list, or
 * appending to them.
 */
package com.bravebex.evry.interactions.social.dives.history

import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.local.entity.DiveHistory

class DivesHistoryLocalDataSource(
    private val database: BraveBexDatabase,
) {
    private val dao = database.diveHistoryDao()

    fun deleteAllDives()= dao.clearDiveHistory()

    fun replaceAllDives(dives: List<DiveHistory>) {
        // Clear and insert share one transaction, so they commit together or not at all.
        database.runInTransaction {
            dao.clearDiveHistory()
            dao.insertAllEntities(dives)
        }
    }

    fun insertDives(dives: List<DiveHistory>) {
        dao.insertAllEntities(dives)
    }
}
