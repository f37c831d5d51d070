/*
 * Wraps the database's two daily-summary DAOs in Rx types. Reads pass the DAO queries through, and
 * the single-item lookups turn a null row into an error. Both writes run inside fromCallable2 and
 * replace a whole table by deleting first and then inserting.
 */
package com.bravebex.evry.ai.dailysummary.model

import app.data.dao.DailySummaryCategoryDao
import app.data.dao.DailySummaryDao
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.local.entity.DailySummary
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class DailySummaryLocalDataSource(
    private val database: BraveBexDatabase
) {
    private val summaryDao: DailySummaryDao = database.dailySummaryDao()
    private val categoryDao: DailySummaryCategoryDao = database.dailySummaryCategoryDao()

    fun getSummariesForCategory(category: String, locale: String): Single<List<DailySummary>> =
        summaryDao.getSummaries(category, locale)

    /**
     * If the DAO emits null, it!! throws a NullPointerException inside map, so the Single fails
     * instead of emitting.
     */
    fun getSummary(resourceId: String): Single<DailySummary> =
        summaryDao.findByResourceId(resourceId).map { it!! }

    /**
     * The same null-to-error rule applies here and in getSummaryForSubcategory.
     */
    fun getCategoryForSubcategory(subcategoryId: String): Single<DailySummaryCategory> =
        categoryDao.findBySubcategory(subcategoryId).map { it!! }

    fun getSummaryForSubcategory(subcategoryId: String): Single<DailySummary> =
        summaryDao.findBySubcategoryId(subcategoryId).map { it!! }

    /**
     * The Flowable emits the full list again after each change to the table, including each
     * saveCategories.
     */
    fun getCategories(): Flowable<List<DailySummaryCategory>> = categoryDao.observeAllCategories()

    // Replaces all stored summaries with the given list
    fun saveSummaries(summaries: List<DailySummary>): Completable =
        fromCallable2 {
            // deleteAll has to come first, because running it after the insert would wipe the rows
            // that were just inserted.
            summaryDao.deleteAll()
            summaryDao.insertAllEntities(summaries)
        }

    // Replaces all stored categories with the given list
    fun saveCategories(categories: List<DailySummaryCategory>): Completable =
        fromCallable2 {
            // The delete and the insert commit together, so a failed insert rolls back the delete.
            database.runInTransaction(Runnable {
                categoryDao.deleteAll()
                categoryDao.insertAllEntities(categories)
            })
        }
}
