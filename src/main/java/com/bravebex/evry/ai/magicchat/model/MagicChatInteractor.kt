/*
 * Gives the magic-chat screens one entry point over MagicChatRepository and ThreadInfoRepository.
 * Almost every method passes its arguments straight to MagicChatRepository and returns the same Rx
 * type. getThreadInfo is the only one that combines calls. It first registers thread info for a
 * resource. If the result has no chat thread id, it creates a chat thread and links it through
 * fetchThreadInfo. The class keeps no state of its own beyond the two repositories, so its methods
 * have no required call order.
 */
package com.bravebex.evry.ai.magicchat.model

import app.feed.Resource
import com.bravebex.evry.ai.magicchat.model.data.MagicChatStreamFrame
import com.bravebex.evry.ai.magicchat.model.data.MagicChatThread
import com.bravebex.evry.ai.magicchat.model.data.MagicChatThreadIdRequest
import com.bravebex.evry.ai.summary.settings.aiassistants.model.Assistant
import com.bravebex.evry.ai.threadinfo.ThreadInfoRepository
import com.bravebex.evry.ai.threadinfo.ThreadInfoRequest
import com.bravebex.evry.extensions.lowerCountryCode
import com.bravebex.evry.extensions.lowerLanguageCode
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.model.local.entity.MagicChatMessage
import com.bravebex.evry.model.local.entity.ThreadInfo
import com.bravebex.evry.model.local.entity.UTCHMagicChatMessage
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import paging.PagedData
import java.util.Locale

class MagicChatInteractor(
    private val magicChatRepository: MagicChatRepository,
    private val threadInfoRepository: ThreadInfoRepository,
) {
    fun saveMessages(threadId: String, messages: List<UTCHMagicChatMessage>): Completable =
        magicChatRepository.saveMessages(threadId, messages)

    fun changeAssistant(threadId: String, assistantId: String): Completable =
        magicChatRepository.setThreadAssistant(threadId, assistantId)

    fun createThread(threadName: String): Single<String> =
        magicChatRepository.createThread(threadName)

    fun deleteThread(threadId: String): Completable =
        magicChatRepository.deleteThread(threadId)

    // Creates a magic chat thread for the resource when the thread info has none yet.
    fun getThreadInfo(resource: Resource, summaryTitle: String): Single<ThreadInfo> =
        threadInfoRepository
            .createThreadInfo(resource.run {
                // The locale joins the language and country codes with an underscore.
                // magicChatThreadId is always sent empty here, so whether a chat thread already
                // exists is read from the ThreadInfo that comes back, not from this request.
                ThreadInfoRequest(
                    locale = Locale.getDefault().lowerLanguageCode + "_" + Locale.getDefault().lowerCountryCode,
                    resourceId = id,
                    resourceUrl = url,
                    resourceTitle = title,
                    resourceImage = description,
                    magicChatThreadId = "",
                    buildType = "wizebrowser"
                )
            })
            .flatMap { threadInfo ->
                if (threadInfo.magicChatThreadId.isNullOrEmpty()) {
                    // The new chat thread is named after summaryTitle. Its id is then paired with
                    // threadInfo.threadId, and the ThreadInfo returned by that second call becomes
                    // the result. A failure in either call fails the whole Single.
                    createThread(summaryTitle).flatMap { magicChatThreadId ->
                        fetchThreadInfo(
                            MagicChatThreadIdRequest(
                                threadId = threadInfo.threadId,
                                magicChatThreadId = magicChatThreadId,
                                buildType = "wizebrowser"
                            )
                        )
                    }
                } else {
                    // A non-empty id is reused as returned, so no chat thread is created. A null
                    // id and an empty id both take the creation branch instead.
                    threadInfo.toSingle()
                }
            }

    /**
     * Paging is by offset: skip items are passed over and at most limit are returned, wrapped in
     * PagedData.
     */
    fun getMessages(threadId: String, skip: Int, limit: Int): Single<PagedData<MagicChatMessage>> =
        magicChatRepository.getThreadMessages(threadId, skip, limit)

    fun getThreads(skip: Int, limit: Int): Single<PagedData<MagicChatThread>> =
        magicChatRepository.getThreads(skip, limit)

    fun getAssistants(): Single<List<Assistant>> = magicChatRepository.getUserV2Assistants()

    /**
     * Unlike getMessages, this returns a Flowable that keeps emitting the thread's message list as
     * it changes.
     */
    fun observeMessages(threadId: String): Flowable<List<MagicChatMessage>> =
        magicChatRepository.observeThreadMessages(threadId)

    /**
     * Frames are emitted one by one as the reply streams in, not as one final message.
     */
    fun streamChatReply(
        threadId: String,
        message: String,
        assistantId: String,
        aiModelId: String,
        isWebSearch: Boolean,
    ): Observable<MagicChatStreamFrame> =
        magicChatRepository.streamMessage(threadId, message, assistantId, aiModelId, isWebSearch)

    /**
     * Only getThreadInfo uses this, as its second step after a chat thread is created.
     */
    private fun fetchThreadInfo(
        request: MagicChatThreadIdRequest
    ): Single<ThreadInfo> = magicChatRepository.getThreadInfo(request)
}
