/*
 * Wraps the summary service for the AI features, passing the default locale's language and country
 * wherever the service takes them. requestSummary posts a summary request and turns the streamed
 * response body into ChatMessageStreamFrame events through streamSummary and emitStreamFrames.
 * Those read the body line by line, and the body is closed once the Observable ends or is
 * disposed. Failures inside the stream arrive as a frame carrying a localized error message rather
 * than as an Rx error. The other methods are thin Single or Completable calls on the same service.
 */
package com.bravebex.evry.ai.summary.model

import android.content.Context
import api.SummaryAiService
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ai.dailysummary.model.DailySummariesData
import com.bravebex.evry.ai.data.IResourceIdentityData
import com.bravebex.evry.ai.data.IResourceSummaryRequestData
import com.bravebex.evry.ai.magicchat.model.data.AiChatError
import com.bravebex.evry.ai.magicchat.model.data.ChatMessageStream
import com.bravebex.evry.ai.magicchat.model.data.ChatMessageStreamFrame
import com.bravebex.evry.ai.summary.settings.aiassistants.model.Assistant
import com.bravebex.evry.ai.summary.settings.aimodel.model.AiModel
import com.bravebex.evry.extensions.lowerCountryCode
import com.bravebex.evry.extensions.lowerLanguageCode
import com.bravebex.evry.model.local.entity.DailySummary
import com.bravebex.evry.model.local.entity.RequestedThreadRequest
import com.bravebex.evry.utils.LocaleUtils
import com.google.gson.Gson
import app.feed.Resource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import okio.BufferedSource
import java.io.IOException
import java.util.Date
import java.util.Locale

class AiSummaryRemoteDataSource(
    private val context: Context,
    private val summaryApi: SummaryAiService
) {
    private val gson: Gson = Gson()

    /**
     * Error frames carry only a localized message and travel through onNext, so subscribers must
     * check each frame for an error themselves.
     */
    private fun buildErrorFrame(): ChatMessageStreamFrame =
        ChatMessageStreamFrame(
            error = AiChatError(
                message = context.getString(StringResourceIds.flat_events_following_error)
            )
        )

    private fun emitStreamFrames(
        source: BufferedSource,
        emitter: ObservableEmitter<ChatMessageStreamFrame>
    ) {
        // Set once a terminal event has been sent; it stops the loop and the final fallback
        // completion.
        var isCompleted = false

        try {
            // Reading stops when the subscriber disposes, the body is exhausted, or a completion
            // has been sent. readUtf8Line blocks the subscribing thread while it waits for data.
            while (!emitter.isDisposed && !source.exhausted() && !isCompleted) {
                try {
                    // Lines arrive without enclosing braces; a frame carrying the full message ends the stream
                    val line = "{${source.readUtf8Line()}}"

                    try {
                        val data = gson.fromJson(
                            line,
                            ChatMessageStream::class.java
                        )?.data

                        // A frame with a non-empty delta is forwarded. A frame with a full message
                        // and no delta ends the stream. A frame with neither, or a null parse
                        // result, is skipped and reading continues.
                        if (data != null && !data.messageDelta.isNullOrEmpty()) {
                            emitter.onNext(data)
                        } else if (data != null && !data.message.isNullOrEmpty()) {
                            emitter.onComplete()
                            isCompleted = true
                        }
                    } catch (e: Exception) {
                        // A line that is not valid JSON even after wrapping ends the stream with a
                        // single error frame.
                        emitter.onNext(buildErrorFrame())
                        isCompleted = true
                        emitter.onComplete()
                    }
                } catch (e: IOException) {
                    // Read errors are rethrown so the outer handler can tell a closed socket from
                    // other failures.
                    throw e
                } catch (e: Exception) {
                    emitter.onNext(buildErrorFrame())
                    isCompleted = true
                    emitter.onComplete()
                }
            }
            emitter.onComplete()
        } catch (e: IOException) {
            // A closed socket counts as a normal end. Any other read error yields an error frame,
            // followed by the fallback completion below.
            if (e.message == "Socket closed") {
                emitter.onComplete()
                isCompleted = true
            } else {
                emitter.onNext(buildErrorFrame())
            }
        }

        if (!isCompleted) {
            emitter.onComplete()
        }
    }

    fun requestSummary(
        id: String,
        url: String,
        createdAt: Date
    ): Observable<ChatMessageStreamFrame> {
        // The default language and country are sent twice: inside the resource identity and at the
        // top level of the request.
        val request = IResourceSummaryRequestData(
            resourceIdentityData = IResourceIdentityData(
                id = id,
                url = url,
                createdAt = createdAt,
                language = Locale.getDefault().lowerLanguageCode,
                country = Locale.getDefault().lowerCountryCode
            ),
            language = Locale.getDefault().lowerLanguageCode,
            country = Locale.getDefault().lowerCountryCode
        )
        // doFinally closes the response body whether the frame stream completes, errors or is
        // disposed.
        return summaryApi.createSummary(request)
            .flatMap { responseBody ->
                streamSummary(responseBody.source())
                    .doFinally { responseBody.close() }
            }
    }

    /**
     * Observable.create runs the blocking read on each subscription, on whatever thread
     * subscribes; nothing here switches schedulers.
     */
    fun streamSummary(source: BufferedSource): Observable<ChatMessageStreamFrame> =
        Observable.create { emitter ->
            emitStreamFrames(source, emitter)
        }

    /**
     * The locale is read on each call, so a changed device language affects later requests.
     */
    fun getDailySummaries(): Single<List<DailySummariesData>> =
        summaryApi.getDailySummaries(
            language = Locale.getDefault().lowerLanguageCode,
            country = Locale.getDefault().lowerCountryCode,
            appId = "YOUR_APP_ID"
        )

    fun getDailySummary(resourceId: String): Single<DailySummary> =
        summaryApi.getDailySummaryByResource(
            resourceId = resourceId,
            appId = "YOUR_APP_ID"
        )

    fun getAiModels(): Single<List<AiModel>> =
        summaryApi.getAiModels()

    fun getAssistants(): Single<List<Assistant>> =
        summaryApi.getAssistants(
            appId = "YOUR_APP_ID"
        )

    /**
     * Offset and limit are passed through unchanged for paging.
     */
    fun getResourceSummaries(offset: Int, limit: Int): Single<List<Resource>> =
        summaryApi.getSummaryResources(
            offset = offset,
            limit = limit,
            country = Locale.getDefault().lowerCountryCode,
            language = Locale.getDefault().lowerLanguageCode,
            appId = "YOUR_APP_ID"
        )

    fun getSummaryText(resourceId: String): Single<String> =
        summaryApi.getSummary(resourceId)
            .map { summaryData ->
                summaryData.summaries[LocaleUtils.getCurrentLocaleTag()] ?: summaryData.defaultSummary
            }

    fun requestThread(threadId: String): Completable =
        summaryApi.setRequestedByUser(
            thread = RequestedThreadRequest(
                threadId = threadId,
                buildType = "YOUR_APP_ID"
            )
        )
}
