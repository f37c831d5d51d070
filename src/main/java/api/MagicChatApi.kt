/*
 * Declares the Retrofit calls for the chat service: the profile read, thread listing, creation and
 * deletion, thread messages, chatbot listing and asking a question. A threadId path value
 * identifies one thread in the message, ask, assistant-change and delete calls. Listing calls page
 * with skip and limit.
 */
package api

import com.bravebex.evry.ai.aisearch.model.AskChatRequest
import com.bravebex.evry.ai.aisearch.model.ChangeAssistantInThreadRequest
import com.bravebex.evry.ai.aisearch.model.CreateThreadRequest
import com.bravebex.evry.ai.aisearch.model.CreateThreadResponse
import com.bravebex.evry.ai.aisearch.model.PostMagicChatMessages
import com.bravebex.evry.ai.magicchat.model.data.ChatBot
import com.bravebex.evry.ai.magicchat.model.data.MagicChatThread
import com.bravebex.evry.ai.wizeuser.WizeProfile
import com.bravebex.evry.model.local.entity.MagicChatMessage
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface MagicChatApi {
    @GET("/user")
    fun getWizeProfile(): Single<WizeProfile>

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path, while
     * the other paths here start at the host root.
     */
    @POST("threads-chat/assistant/change/{threadId}")
    fun changeAssistant(
        @Path("threadId") threadId: String,
        @Body request: ChangeAssistantInThreadRequest
    ): Completable


    /**
     * Response keeps status and headers and emits error codes as values instead of failing.
     */
    @GET("/magic-chat/threads")
    fun getThreads(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): Single<Response<List<MagicChatThread>>>

    @DELETE("/magic-chat/thread/{threadId}")
    fun deleteThread(
        @Path("threadId") threadId: String,
    ): Completable

    @POST("/magic-chat/thread/{threadId}/messages")
    fun postMessages(
        @Path("threadId") threadId: String,
        @Body messages: PostMagicChatMessages,
    ): Completable

    @GET("/magic-chat/thread/{threadId}/messages")
    fun getMessages(
        @Path("threadId") threadId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
    ): Single<Response<List<MagicChatMessage>>>

    /**
     * language is a single String, so exactly one "locales[]" value is sent per request.
     */
    @GET("/chatbots")
    fun getChatBots(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("isPublic") isPublic: Boolean,
        @Query("locales[]") language: String,
    ): Single<List<ChatBot>>

    @POST("/magic-chat/ask/{threadId}")
    @Streaming
    fun askChat(
        @Path("threadId") threadId: String,
        @Query("locales[]") language: String,
        @Query("skipSearchParam") inNewTab: Boolean,
        @Query("isPrivate") encrypted: Boolean,
        @Body request: AskChatRequest): Observable<ResponseBody>

    @POST("/magic-chat/thread/create")
    fun createThread(@Body request: CreateThreadRequest): Single<CreateThreadResponse>
}
