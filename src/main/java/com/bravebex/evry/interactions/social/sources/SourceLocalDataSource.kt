/*
 * Keeps sources, their refs, top crawler source categories and AI suggestion sources in the app
 * database, using a DAO for each and mapping between domain models and stored entities. Reads come
 * back as RxJava Single or Flowable streams of mapped models. Most writes are plain blocking calls
 * on the DAOs, and runTransaction lets callers group several of them.
 */
package com.bravebex.evry.interactions.social.sources

import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.model.data.source.TopSourceCategory
import com.bravebex.evry.model.data.source.TopSourceWithCategory
import com.bravebex.evry.model.local.entity.SourceRefEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import app.mapping.toAiSuggestionSource
import app.mapping.toSource
import app.mapping.toSourceEntity
import app.mapping.toTopSourceWithCategoryEntities
import app.mapping.toTopSourcesWithCategory

class SourceLocalDataSource(
    private val database: BraveBexDatabase
) {
    /**
     * All four DAOs are taken once from the same database when the object is built, and every
     * method shares them.
     */
    private val sourceDao = database.sourceDao()
    private val sourceRefDao = database.sourceRefDao()
    private val topSourceDao = database.topSourceCategoryDao()
    private val aiSuggestionDao = database.aiSuggestionSourceDao()

    fun getSourceRefs(sourceId: String, limit: Int): Single<List<SourceRefEntity>> {
        return sourceRefDao.getSourceRefs(sourceId, limit) as Single<List<SourceRefEntity>>
    }

    fun deleteSourceRefs(sourceId: String) {
        sourceRefDao.deleteSourceRefsBySource(sourceId)
    }

    fun insertSource(source: Source): Long {
        return sourceDao.insertEntity(source.toSourceEntity())
    }

    /**
     * Lets a caller run several of the blocking writes below, such as deleteSourceRefs followed by
     * saveSourceRefs, as one database transaction.
     */
    fun runTransaction(transaction: Runnable) {
        database.runInTransaction(transaction)
    }

    fun saveSourceRefs(items: List<SourceRefEntity>) {
        sourceRefDao.insertAllEntities(items)
    }

    // Replaces all stored top sources in a single transaction
    fun saveTopSourceCategories(items: List<TopSourceCategory>) {
        // Each category maps to a list of entities, and flatten joins these lists, so categories
        // mapping to 3 and 2 entities give one insert of 5.
        val entities = items.map { it.toTopSourceWithCategoryEntities() }.flatten()
        database.runInTransaction {
            // Clearing first means rows from earlier saves don't remain next to the new ones.
            topSourceDao.clear()
            topSourceDao.insertAllEntities(entities)
        }
    }

    /**
     * Each time the DAO stream emits, the whole list is mapped again to Source models.
     */
    fun observeTopCrawlerSourcesByCategory(category: String): Flowable<List<Source>> {
        return topSourceDao.observeSourcesByCategory(category).map { sources ->
            sources.map { it.toSource() }
        }
    }

    fun observeTopCrawlerSourcesByCategories(): Flowable<List<TopSourceWithCategory>> {
        return topSourceDao.getAllSources().map { it.toTopSourcesWithCategory() }
    }

    /**
     * The mapping and the insert sit inside the block passed to fromCallable2, which yields the
     * returned Completable.
     */
    fun setAiSuggestionSources(sources: List<Source>): Completable =
        fromCallable2 {
            val entities = sources.map { it.toAiSuggestionSource() }
            aiSuggestionDao.insertAllEntities(entities)
        }

    fun getById(id: String): Single<Source> {
        return sourceDao
            .getSourceById(id)
            .map { it.toSource() }
    }

    fun getCrawlerSourcesByCategory(category: String): Single<List<Source>> {
        return topSourceDao
            .getSourcesByCategory(category)
            .map { sources ->
                sources.map { it.toSource() }
            }
    }

    /**
     * Removes refs for every source, while deleteSourceRefs removes only one source's refs.
     */
    fun clearSourceRefs() {
        sourceRefDao.deleteAllSourceRefs()
    }
}
