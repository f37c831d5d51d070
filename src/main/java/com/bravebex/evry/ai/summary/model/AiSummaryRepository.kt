/*
 * Combines a remote summary source with a local daily-summary store. Reads of daily summaries and
 * categories come from the local store, while chat, models, assistants, pages and summary text go
 * to the remote source. loadActualDailySummary links them: it downloads the current summaries,
 * stores them locally and so feeds observeDailySummaryCategories.
 */
package com.bravebex.evry.ai.summary.model

import app.feed.Resource
import com.bravebex.evry.ai.dailysummary.model.DailySummariesData
import com.bravebex.evry.ai.dailysummary.model.DailySummaryCategory
import com.bravebex.evry.ai.dailysummary.model.DailySummaryLocalDataSource
import com.bravebex.evry.ai.magicchat.model.data.ChatMessageStreamFrame
import com.bravebex.evry.ai.summary.settings.aiassistants.model.Assistant
import com.bravebex.evry.ai.summary.settings.aimodel.model.AiModel
import com.bravebex.evry.model.local.entity.DailySummary
import com.bravebex.evry.utils.LocaleUtils
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

class AiSummaryRepository(
    private val remoteDataSource: AiSummaryRemoteDataSource,
    private val localDataSource: DailySummaryLocalDataSource,
) {

    fun streamChatMessage(
        id: String,
        url: String,
        createdAt: Date
    ): Observable<ChatMessageStreamFrame> {
        return remoteDataSource.requestSummary(id, url, createdAt)
    }

    /**
     * The locale tag is read when this method is called, not when the Single is subscribed to, so
     * a later locale change needs a new call.
     */
    fun getDailySummaries(category: String): Single<List<DailySummary>> {
        return localDataSource.getSummariesForCategory(
            category,
            LocaleUtils.getCurrentLocaleTag(),
        )
    }

    fun getAiModels(): Single<List<AiModel>> {
        return remoteDataSource.getAiModels()
    }

    fun getAssistants(): Single<List<Assistant>> {
        return remoteDataSource.getAssistants()
    }

    /**
     * Any local error, not only a missing row, makes it fall back to the remote lookup, and the
     * remote result is not written back locally.
     */
    fun getDailySummaryByResourceId(resourceId: String): Single<DailySummary> {
        return localDataSource.getSummary(resourceId)
            .onErrorResumeNext {
                remoteDataSource.getDailySummary(resourceId)
            }
    }

    fun getDailySummaryCategory(subcategoryId: String): Single<DailySummaryCategory> {
        return localDataSource.getCategoryForSubcategory(subcategoryId)
    }

    /**
     * Offset and limit go to the remote source unchanged, and no local caching is involved.
     */
    fun getPage(offset: Int, limit: Int): Single<List<Resource>> {
        return remoteDataSource.getResourceSummaries(offset, limit)
    }

    fun getSummaryText(resourceId: String): Single<String> {
        return remoteDataSource.getSummaryText(resourceId)
    }

    fun getLocalDailySummary(subcategoryId: String): Single<DailySummary> {
        return localDataSource.getSummaryForSubcategory(subcategoryId)
    }

    /**
     * Builds one category per downloaded group, with its subcategory ids taken from that group's
     * summaries. For example, groups holding 2 and 0 summaries give 2 stored summaries and 2
     * categories, the second with no ids.
     */
    fun loadActualDailySummary(): Completable {
        return remoteDataSource.getDailySummaries()
            .flatMapCompletable { newSummaries: List<DailySummariesData> ->
                val allSummaries = mutableListOf<DailySummary>()
                val categories = mutableListOf<DailySummaryCategory>()
                newSummaries.forEach {
                    allSummaries.addAll(it.summaries)
                    // The raw category string fills both category and titleRes.
                    categories.add(
                        DailySummaryCategory(
                            category = it.category,
                            titleRes = it.category,
                            subCategoryIds = it.summaries.map { summary -> summary.subcategoryId }
                        )
                    )
                }

                // If every group is empty, nothing is saved, not even the categories. Summaries
                // are saved before categories, so an observer that sees a category can already
                // find its summaries.
                if (allSummaries.isNotEmpty()) {
                    localDataSource.saveSummaries(allSummaries)
                        .andThen(localDataSource.saveCategories(categories))
                } else {
                    Completable.complete()
                }
            }
            .onErrorComplete()
    }

    fun observeDailySummaryCategories(): Flowable<List<DailySummaryCategory>> {
        return localDataSource.getCategories()
    }

    fun clearChatThread(threadId: String): Completable {
        return remoteDataSource.requestThread(threadId)
    }
}
