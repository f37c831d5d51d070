/*
 * Makes the network calls for magic chat through MagicChatApi, plus one thread-linking call
 * through SummaryAiService. Each method builds a request body from its arguments and returns the
 * API's Rx type, sometimes mapped. For a chat reply, askChat returns a response body that
 * parseStream reads line by line into MagicChatStreamFrame values, and the body is closed when
 * that stream ends. List endpoints go through mapToPagedData, which pairs the body with a count
 * from the response headers. context supplies the localized text for error frames, and one Gson
 * instance handles all parsing.
 */
package com.bravebex.evry.ai.magicchat.model

import android.content.Context
import api.MagicChatApi
import api.SummaryAiService
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ai.aisearch.model.AskChatRequest
import com.bravebex.evry.ai.aisearch.model.ChangeAssistantInThreadRequest
import com.bravebex.evry.ai.aisearch.model.CreateThreadRequest
import com.bravebex.evry.ai.aisearch.model.GenerationCommonRequestParams
import com.bravebex.evry.ai.aisearch.model.PostMagicChatMessages
import com.bravebex.evry.ai.magicchat.model.data.AiChatError
import com.bravebex.evry.ai.magicchat.model.data.ChatBot
import com.bravebex.evry.ai.magicchat.model.data.MagicChatStream
import com.bravebex.evry.ai.magicchat.model.data.MagicChatStreamFrame
import com.bravebex.evry.ai.magicchat.model.data.MagicChatThread
import com.bravebex.evry.ai.magicchat.model.data.MagicChatThreadIdRequest
import com.bravebex.evry.extensions.lowerLanguageCode
import com.bravebex.evry.model.local.entity.MagicChatMessage
import com.bravebex.evry.model.local.entity.ThreadInfo
import com.bravebex.evry.model.local.entity.UTCHMagicChatMessage
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okio.BufferedSource
import paging.PagedData
import retrofit2.Response
import java.io.IOException
import java.util.Locale

class MagicChatRemoteDataSource(
    private val context: Context,
    private val summaryApi: SummaryAiService,
    private val magicChatApi: MagicChatApi,
) {
    private val gson = Gson()

    fun postMessages(threadId: String, messages: List<UTCHMagicChatMessage>): Completable =
        magicChatApi.postMessages(
            threadId = threadId,
            messages = PostMagicChatMessages(
                messages = messages
            )
        )

    fun changeAssistant(threadId: String, assistantId: String): Completable =
        magicChatApi.changeAssistant(
            threadId = threadId,
            request = ChangeAssistantInThreadRequest(
                assistantId = assistantId
            )
        )

    /**
     * The thread is created with no messages, and only the new thread's id is passed on.
     */
    fun createThread(threadName: String): Single<String> = magicChatApi
        .createThread(
            CreateThreadRequest(
                name = threadName,
                messages = emptyList()
            )
        ).map { it.id }

    fun deleteThread(threadId: String): Completable =
        magicChatApi.deleteThread(threadId)

    fun getMessages(threadId: String, skip: Int, limit: Int): Single<PagedData<MagicChatMessage>> =
        magicChatApi
            .getMessages(
                threadId = threadId,
                skip = skip,
                limit = limit
            )
            .mapToPagedData()

    /**
     * With no count header the total is 0, and a null body becomes an empty list. A header that is
     * not a number makes toInt throw, which fails the Single.
     */
    fun getThreads(skip: Int, limit: Int): Single<PagedData<MagicChatThread>> = magicChatApi
        .getThreads(
            skip = skip,
            limit = limit
        )
        .mapToPagedData()

    /**
     * Always fetches the first page of up to 30 non-public bots in the device language.
     */
    fun getChatBots(): Single<List<ChatBot>> = magicChatApi.getChatBots(
        skip = 0,
        limit = 30,
        isPublic = false,
        language = Locale.getDefault().lowerLanguageCode
    )

    /**
     * inNewTab is the inverse of isWebSearch: web search sends false, anything else sends true.
     * The response body is closed in doFinally, so it is released on completion, error or
     * disposal.
     */
    fun searchByMagicChat(
        threadId: String,
        message: String,
        assistantId: String,
        aiModelId: String,
        isWebSearch: Boolean,
    ): Observable<MagicChatStreamFrame> = magicChatApi
        .askChat(
            threadId = threadId,
            language = Locale.getDefault().lowerLanguageCode,
            inNewTab = !isWebSearch,
            encrypted = false,
            request = AskChatRequest(
                message = message,
                requestParams = GenerationCommonRequestParams(
                    model = aiModelId
                ),
                assistantId = assistantId
            )
        )
        .flatMap { body -> parseStream(body.source()).doFinally { body.close() } }

    fun getThreadInfo(request: MagicChatThreadIdRequest): Single<ThreadInfo> =
        summaryApi.updateMagicChatId(request)

    /**
     * Every read or parse failure in parseStream emits a frame carrying this same localized
     * message.
     */
    private fun createErrorFrame() = MagicChatStreamFrame(
        error = AiChatError(
            message = context.getString(StringResourceIds.flat_events_following_error),
        )
    )

    // Each line of the stream is wrapped in braces and parsed as a JSON object.
    fun parseStream(source: BufferedSource): Observable<MagicChatStreamFrame> =
        Observable.create { emitter ->
            while (!emitter.isDisposed) {
                // End of input is checked before each line so that an exhausted source completes
                // the stream instead of being read.
                val done = try {
                    if (source.exhausted()) {
                        true
                    } else {
                        false
                    }
                } catch (e: IOException) {
                    // A "Socket closed" IOException counts as a normal end: the stream completes
                    // with no error frame. Any other IOException emits one error frame and leaves
                    // the loop.
                    if (e.message == "Socket closed") {
                        emitter.onComplete()
                        return@create
                    }
                    emitter.onNext(createErrorFrame())
                    break
                }
                if (done) {
                    emitter.onComplete()
                    break
                }
                try {
                    val line = source.readUtf8Line()
                    // A line holding one JSON key-value pair, such as `"a":1`, becomes the object
                    // `{"a":1}`.
                    val json = "{$line}"
                    try {
                        // A null result or a null data field emits nothing. So a blank line, which
                        // becomes `{}`, is skipped without an error frame.
                        gson.fromJson(json, MagicChatStream::class.java)?.data?.let {
                            emitter.onNext(it)
                        }
                    } catch (e: Exception) {
                        // A bad line produces an error frame, but the loop goes on to the next
                        // line.
                        emitter.onNext(createErrorFrame())
                    }
                } catch (e: Exception) {
                    // A failure while reading a line also emits an error frame without ending the
                    // loop.
                    emitter.onNext(createErrorFrame())
                }
            }
            // Reached after any break or after the subscriber disposes, so the stream always ends
            // by completing, not with onError.
            emitter.onComplete()
        }

    // The total count comes from the "x-total-count" response header.
    private fun <T> Single<Response<List<T>>>.mapToPagedData(): Single<PagedData<T>> =
        compose<PagedData<T>> { single ->
            single.map { response ->
                PagedData(
                    response.headers()["x-total-count"]?.toInt() ?: 0,
                    response.body() ?: emptyList()
                )
            }
        }
}
