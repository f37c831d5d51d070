/*
 * Thin facade over AiSummaryRepository that passes each call straight through and returns the
 * repository's RxJava stream without subscribing, so the caller decides when any work runs.
 * getAssistants is the only method with a branch, and it can route to MagicChatInteractor instead
 * of the repository.
 */
package com.bravebex.evry.ai.summary.model

import com.bravebex.evry.ai.dailysummary.model.DailySummaryCategory
import com.bravebex.evry.ai.magicchat.model.MagicChatInteractor
import com.bravebex.evry.ai.magicchat.model.data.ChatMessageStreamFrame
import com.bravebex.evry.ai.summary.settings.aiassistants.model.Assistant
import com.bravebex.evry.ai.summary.settings.aimodel.model.AiModel
import com.bravebex.evry.model.local.AppBuildType
import com.bravebex.evry.model.local.entity.DailySummary
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

class AiSummaryInteractor(
    private val magicChatInteractor: MagicChatInteractor,
    private val repository: AiSummaryRepository,
) {

    /**
     * Returns the frames of one streamed summary reply, exactly as the remote source in the
     * repository produces them.
     */
    fun streamChatMessage(
        id: String,
        url: String,
        createdAt: Date
    ): Observable<ChatMessageStreamFrame> {
        return repository.streamChatMessage(id, url, createdAt)
    }

    fun getDailySummaries(category: String): Single<List<DailySummary>> {
        return repository.getDailySummaries(category)
    }

    fun getAiModels(): Single<List<AiModel>> {
        return repository.getAiModels()
    }

    /**
     * Compares a fixed string with the FIN_WIZE build type's key: if they match, assistants come
     * from the repository's remote source; otherwise MagicChatInteractor supplies them.
     */
    fun getAssistants(): Single<List<Assistant>> {
        return if ("wizebrowser" == AppBuildType.FIN_WIZE.key) {
            repository.getAssistants()
        } else {
            magicChatInteractor.getAssistants()
        }
    }

    fun getDailySummaryByResourceId(resourceId: String): Single<DailySummary> {
        return repository.getDailySummaryByResourceId(resourceId)
    }

    fun getDailySummaryCategory(subcategoryId: String): Single<DailySummaryCategory> {
        return repository.getDailySummaryCategory(subcategoryId)
    }

    fun getSummaryText(resourceId: String): Single<String> {
        return repository.getSummaryText(resourceId)
    }

    fun getLocalDailySummary(subcategoryId: String): Single<DailySummary> {
        return repository.getLocalDailySummary(subcategoryId)
    }

    /**
     * The returned Completable never signals an error, because the repository swallows failures,
     * so completion does not mean fresh data was stored.
     */
    fun loadActualDailySummary(): Completable {
        return repository.loadActualDailySummary()
    }

    fun observeDailySummaryCategories(): Flowable<List<DailySummaryCategory>> {
        return repository.observeDailySummaryCategories()
    }

    fun clearChatThread(threadId: String): Completable {
        return repository.clearChatThread(threadId)
    }
}
