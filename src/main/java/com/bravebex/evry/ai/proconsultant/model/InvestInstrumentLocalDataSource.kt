/*
 * Writes a batch of instruments to the database's instrument DAO and returns a Completable, which
 * the repository chains after a remote load.
 */
package com.bravebex.evry.ai.proconsultant.model

import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.local.entity.InvestInstrument
import io.reactivex.Completable

class InvestInstrumentLocalDataSource(
    database: BraveBexDatabase,
) {
    /**
     * The DAO is looked up once, at construction, and reused for every save.
     */
    private val instrumentDao = database.investInstrumentDao()

    fun saveInvestInstruments(
        items: List<InvestInstrument>
    ): Completable =
        fromCallable2 {
            instrumentDao.insertAllEntities(items)
        }
}
