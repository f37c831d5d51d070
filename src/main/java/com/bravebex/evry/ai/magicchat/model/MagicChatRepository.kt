/*
 * Sits between the magic-chat features and their two data sources: thread and message writes,
 * assistant lists and streamed replies go to the remote side, while observed message lists come
 * from the local store. The two sides meet in getThreadMessages, which pulls a page from the
 * remote source and writes it into the local store before emitting it. observeThreadMessages reads
 * that same store, so a fetched page reaches observers through the local copy. deleteThread
 * removes a thread remotely first and only then drops its cached messages, while clearCache
 * empties the local store without touching the remote side.
 */
package com.bravebex.evry.ai.magicchat.model

import com.bravebex.evry.ai.magicchat.model.data.MagicChatStreamFrame
import com.bravebex.evry.ai.magicchat.model.data.MagicChatThread
import com.bravebex.evry.ai.magicchat.model.data.MagicChatThreadIdRequest
import com.bravebex.evry.ai.summary.settings.aiassistants.model.Assistant
import com.bravebex.evry.model.local.entity.MagicChatMessage
import com.bravebex.evry.model.local.entity.ThreadInfo
import com.bravebex.evry.model.local.entity.UTCHMagicChatMessage
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import paging.PagedData

class MagicChatRepository(
    private val magicChatRemoteDataSource: MagicChatRemoteDataSource,
    private val magicChatLocalDataSource: MagicChatLocalDataSource,
) {
    fun saveMessages(
        threadId: String,
        messages: List<UTCHMagicChatMessage>,
    ): Completable {
        return magicChatRemoteDataSource.postMessages(threadId, messages)
    }

    fun setThreadAssistant(
        threadId: String,
        assistantId: String,
    ): Completable {
        return magicChatRemoteDataSource.changeAssistant(threadId, assistantId)
    }

    fun createThread(threadName: String): Single<String> {
        return magicChatRemoteDataSource.createThread(threadName)
    }

    fun clearCache(): Completable {
        return magicChatLocalDataSource.deleteAllMessages()
    }

    fun deleteThread(threadId: String): Completable {
        // The local delete is chained with andThen, so it runs only after the remote delete
        // completes; if the remote call fails, the cached messages stay.
        return magicChatRemoteDataSource.deleteThread(threadId)
            .andThen(magicChatLocalDataSource.deleteThreadMessages(threadId))
    }

    fun getThreadMessages(
        threadId: String,
        skip: Int,
        limit: Int,
    ): Single<PagedData<MagicChatMessage>> {
        // Each page is saved locally before the same page is re-emitted, so a failing save fails
        // the whole Single; skip and limit pass through unchanged.
        return magicChatRemoteDataSource.getMessages(threadId, skip, limit).flatMap { result: PagedData<MagicChatMessage> ->
            magicChatLocalDataSource.saveMessages(result.itemList)
                .andThen(Single.fromCallable<PagedData<MagicChatMessage>> { result })
        }
    }

    fun getThreads(
        skip: Int,
        limit: Int,
    ): Single<PagedData<MagicChatThread>> {
        return magicChatRemoteDataSource.getThreads(skip, limit)
    }

    fun getUserV2Assistants(): Single<List<Assistant>> {
        // Converts each ChatBot into an Assistant: id fills both of the first two arguments, and
        // an empty string and 0L fill the slots ChatBot has no value for. An empty bot list gives
        // an empty list.
        return magicChatRemoteDataSource.getChatBots().map { chatBotModels ->
            chatBotModels.map {
                Assistant(
                    it.id,
                    it.id,
                    it.userId,
                    it.name,
                    it.description,
                    "",
                    it.specialization,
                    it.categories,
                    it.instruction,
                    it.avatar,
                    it.locales,
                    it.isPublic,
                    it.knowledges,
                    it.fileIds,
                    it.systemMessage,
                    it.isGoogleSearchUse,
                    0L,
                )
            }
        }
    }

    fun getThreadInfo(request: MagicChatThreadIdRequest): Single<ThreadInfo> {
        return magicChatRemoteDataSource.getThreadInfo(request)
    }

    fun observeThreadMessages(threadId: String): Flowable<List<MagicChatMessage>> {
        return magicChatLocalDataSource.getMessages(threadId)
    }

    fun streamMessage(
        threadId: String,
        message: String,
        assistantId: String,
        aiModelId: String,
        isWebSearch: Boolean,
    ): Observable<MagicChatStreamFrame> {
        return magicChatRemoteDataSource
            .searchByMagicChat(
                threadId = threadId,
                message = message,
                assistantId = assistantId,
                aiModelId = aiModelId,
                isWebSearch = isWebSearch,
            )
    }
}
