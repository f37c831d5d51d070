/*
 * Declares, for Retrofit, the HTTP endpoints the app calls under /v4: AI summaries and daily
 * summaries, summary chat threads, notes, sources, categories, platforms, investment instruments,
 * ticker ratings, subscription checks and push device registration. Retrofit generates the
 * implementation. Each method returns an RxJava Single, Completable or Observable that sends its
 * request only when subscribed, then emits the converted response or an error. Paged calls send a
 * skip and limit pair as query parameters, and many calls also send a buildType parameter. Every
 * path starts with a slash, so it is resolved against the host of the base URL and replaces any
 * path the base URL carries.
 */
package api

import app.feed.Resource

import com.bravebex.evry.ai.dailysummary.model.DailySummariesData
import com.bravebex.evry.ai.data.AiPagedDataResponse
import com.bravebex.evry.ai.data.IResourceSummaryRequestData
import com.bravebex.evry.ai.finwizeuser.model.FinWizeSubscriptionPostData
import com.bravebex.evry.ai.finwizeuser.model.FinWizeUser
import com.bravebex.evry.ai.finwizeuser.model.FinWizeUserPostData
import com.bravebex.evry.ai.finwizeuser.model.FinWizeUserResponse
import com.bravebex.evry.ai.finwizeuser.model.UpdateLocaleRequest
import com.bravebex.evry.ai.magicchat.model.data.MagicChatThreadIdRequest
import com.bravebex.evry.ai.notes.model.CreateNoteRequest
import com.bravebex.evry.ai.notes.model.Note
import com.bravebex.evry.ai.subscription.model.AiSubscriptionRequest
import com.bravebex.evry.ai.subscription.model.AiSubscriptionResponse
import com.bravebex.evry.ai.summary.model.SummaryData
import com.bravebex.evry.ai.summary.settings.aiassistants.model.Assistant
import com.bravebex.evry.ai.summary.settings.aimodel.model.AiModel
import com.bravebex.evry.ai.threadinfo.ThreadInfoRequest
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.model.local.entity.DailySummary
import com.bravebex.evry.model.local.entity.InvestInstrument
import com.bravebex.evry.model.local.entity.RequestedThreadRequest
import com.bravebex.evry.model.local.entity.ThreadInfo
import com.bravebex.evry.model.local.entity.TickerRating
import com.bravebex.evry.model.local.entity.TickerRatingInfo
import com.bravebex.evry.model.remote.v4.FirebaseTokenPostData
import com.bravebex.evry.model.remote.v4.ResponseData
import com.bravebex.evry.presentation.sources.ai.categories.SourceCategory
import com.bravebex.evry.presentation.sources.ai.platforms.model.AiPlatform

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface SummaryAiService {

    @GET("/v4/summary-resources")
    fun getSummaryResources(
        @Query("skip") offset: Int,
        @Query("limit") limit: Int,
        @Query("country") country: String,
        @Query("language") language: String,
        @Query("buildType") appId: String,
    ): Single<List<Resource>>

    @GET("/v4/assistants/all/v2")
    fun getAssistants(
        @Query("buildType") appId: String,
    ): Single<List<Assistant>>

    @GET("/v4/daily-summary")
    fun getDailySummaries(
        @Query("language") language: String,
        @Query("country") country: String,
        @Query("buildType") appId: String,
    ): Single<List<DailySummariesData>>

    /**
     * Retrofit substitutes resourceId into the path segment and URL-encodes it. Callers pass the
     * raw id and must not encode it first, or it would be encoded twice.
     */
    @GET("/v4/daily-summary-by-resource/{resourceId}")
    fun getDailySummaryByResource(
        @Path("resourceId") resourceId: String,
        @Query("buildType") appId: String,
    ): Single<DailySummary>

    /**
     * This path is shared with getFinWizeUser below. The HTTP method alone separates this
     * subscription POST, which returns a FinWizeUser, from the argument-less GET, which returns a
     * FinWizeUserResponse.
     */
    @POST("/v4/finwize-user")
    fun postFinWizeSubscription(@Body data: FinWizeSubscriptionPostData): Single<FinWizeUser>

    @GET("/v4/finwize-user")
    fun getFinWizeUser(): Single<FinWizeUserResponse>

    @POST("/v4/finwize-user-locale/update")
    fun updateFinWizeUserLocale(
        @Body request: UpdateLocaleRequest,
    ): Single<FinWizeUserResponse>

    @POST("/v4/finwize-user/create-or-update")
    fun createOrUpdateFinWizeUser(@Body user: FinWizeUserPostData): Single<FinWizeUser>

    @GET("/v4/summary/{resourceId}")
    fun getSummary(
        @Path("resourceId") resourceId: String,
    ): Single<SummaryData>

    @POST("/v4/summary-chat/thread-info/get-or-create")
    fun getOrCreateThreadInfo(
        @Body request: ThreadInfoRequest
    ): Single<ThreadInfo>

    /**
     * As a Completable, any response body is discarded and only success or an error reaches the
     * caller. A caller that needs the thread's updated state has to fetch it again, for example
     * through getThreadInfos.
     */
    @POST("/v4/summary-chat/thread-info/set-requested-by-user")
    fun setRequestedByUser(
        @Body thread: RequestedThreadRequest
    ): Completable

    @GET("/v4/summary-chat/all-requested-threads")
    fun getThreadInfos(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("buildType") buildType: String,
    ): Single<AiPagedDataResponse<ThreadInfo>>

    @DELETE("/v4/summary-chat/thread-info/{threadId}")
    fun deleteThreadInfo(@Path("threadId") threadId: String): Completable

    @POST("/v4/summary-chat/thread-info/update-magic-chat-id")
    fun updateMagicChatId(@Body request: MagicChatThreadIdRequest): Single<ThreadInfo>

    @POST("/v4/create-summary")
    @Streaming
    fun createSummary(
        @Body resourceData: IResourceSummaryRequestData
    ): Observable<ResponseBody>

    @GET("/v4/notes")
    fun getNotes(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("buildType") buildType: String,
    ): Single<AiPagedDataResponse<Note>>

    /**
     * The same /v4/notes/{...} template is used with GET by getNotesForResource, where the segment
     * is a resource id. Here, with DELETE, it carries a note id, so only the method tells the two
     * requests apart.
     */
    @DELETE("/v4/notes/{id}")
    fun deleteNote(
        @Path("id") noteId: String
    ): Completable

    @POST("/v4/notes/create")
    fun createNote(
        @Body note: CreateNoteRequest
    ): Single<Note>

    @GET("/v4/notes/{resourceId}")
    fun getNotesForResource(
        @Path("resourceId") resourceId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("buildType") buildType: String,
    ): Single<AiPagedDataResponse<Note>>

    /**
     * The response is converted directly to Int. The body must therefore be a bare number the
     * configured converter can read, not an object that wraps the count.
     */
    @GET("/v4/notes/{resourceId}/count")
    fun getNotesCount(
        @Path("resourceId") resourceId: String,
        @Query("buildType") buildType: String,
    ): Single<Int>

    @GET("/v4/all-sources")
    fun getAllSources(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("language") language: String,
        @Query("country") country: String,
        @Query("buildType") buildType: String,
    ): Single<AiPagedDataResponse<Source>>

    @GET("/v4/sources/{category}")
    fun getSourcesByCategory(
        @Path("category") category: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("language") language: String,
        @Query("country") country: String,
        @Query("buildType") buildType: String,
    ): Single<AiPagedDataResponse<Source>>

    @GET("/v4/ai-models/all")
    fun getAiModels(): Single<List<AiModel>>

    @GET("/v4/categories")
    fun getCategories(
        @Query("language") language: String,
        @Query("country") country: String,
        @Query("buildType") buildType: String,
    ): Single<List<SourceCategory>>

    /**
     * Plain GET search by type and query text, paged with skip and limit. The POST variants below
     * keep these same query parameters and add a list of tickers or ids as the request body.
     */
    @GET("/v4/invest-instruments")
    fun getInvestInstruments(
        @Query("type") type: String,
        @Query("query") query: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
    ): Single<AiPagedDataResponse<InvestInstrument>>

    /**
     * Retrofit writes the Boolean into the query string as the text true or false.
     */
    @GET("/v4/ticker-rating/ticker/{ticker}")
    fun getTickerRating(
        @Path("ticker") ticker: String,
        @Query("needProcessing") needProcessing: Boolean,
    ): Single<TickerRating>

    /**
     * The trailing slash is part of the path as written, so the request URL ends with a slash. The
     * tickers list is serialized by the configured converter as the request body.
     */
    @POST("/v4/ticker-rating/tickers-info/")
    fun getTickerRatingsInfo(@Body tickers: List<String>): Single<List<TickerRatingInfo>>

    @POST("/v4/invest-instruments/ordered-by-tickers")
    fun getOrderedInvestInstruments(
        @Query("type") type: String,
        @Query("query") query: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Body tickers: List<String>,
    ): Single<AiPagedDataResponse<InvestInstrument>>

    /**
     * Unlike the paged instrument calls, this one takes no skip or limit and returns a plain list,
     * not an AiPagedDataResponse.
     */
    @POST("/v4/invest-instruments/by-tickers")
    fun getInvestInstrumentsByTickers(
        @Body tickers: List<String>,
    ): Single<List<InvestInstrument>>

    @POST("/v4/invest-instruments/by-query-and-tickers")
    fun searchInvestInstruments(
        @Query("type") type: String,
        @Query("query") query: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Body ids: List<String>,
    ): Single<AiPagedDataResponse<InvestInstrument>>

    @POST("/v4/categories/by-query-ids")
    fun searchCategories(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("query") query: String,
        @Query("language") language: String,
        @Query("country") country: String,
        @Query("buildType") buildType: String,
        @Body ids: List<String>,
    ): Single<AiPagedDataResponse<SourceCategory>>

    @POST("/v4/platforms/ordered-by-urls")
    fun getPlatformsOrderedByUrls(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("language") language: String,
        @Query("country") country: String,
        @Body urls: List<String>,
    ): Single<AiPagedDataResponse<AiPlatform>>

    @POST("/v4/platforms/by-query-urls")
    fun searchPlatformsByUrls(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("query") query: String,
        @Query("language") language: String,
        @Query("country") country: String,
        @Body urls: List<String>,
    ): Single<AiPagedDataResponse<AiPlatform>>

    @POST("/v4/sources/by-query-ids")
    fun searchSources(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("query") query: String,
        @Query("language") language: String,
        @Query("country") country: String,
        @Query("buildType") buildType: String,
        @Body ids: List<String>,
    ): Single<AiPagedDataResponse<Source>>

    @POST("/v4/sources/by-category-query-ids")
    fun searchSourcesByCategory(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("query") query: String,
        @Query("category") category: String,
        @Query("language") language: String,
        @Query("country") country: String,
        @Query("buildType") buildType: String,
        @Body ids: List<String>,
    ): Single<AiPagedDataResponse<Source>>

    @POST("/v4/sources/by-category-ordered-by-ids")
    fun getSourcesByCategoryOrderedByIds(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("category") category: String,
        @Query("query") query: String,
        @Query("language") language: String,
        @Query("country") country: String,
        @Query("buildType") buildType: String,
        @Body ids: List<String>,
    ): Single<AiPagedDataResponse<Source>>

    /**
     * Retrofit matches parameters by annotation, not position. Putting the body first here and
     * last in the other calls produces the same request shape.
     */
    @POST("/v4/sources/by-ids")
    fun getSourcesByIds(
        @Body ids: List<String>,
        @Query("buildType") buildType: String,
    ): Single<List<Source>>

    @POST("/v4/sources/ordered-by-ids")
    fun getSourcesOrderedByIds(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("query") query: String,
        @Query("language") language: String,
        @Query("country") country: String,
        @Query("buildType") buildType: String,
        @Body ids: List<String>,
    ): Single<AiPagedDataResponse<Source>>

    /**
     * Topics are returned as Source objects, the same model the source endpoints use, so callers
     * handle both with the same type.
     */
    @POST("/v4/topics/by-ids")
    fun getTopicsByIds(
        @Query("buildType") buildType: String,
        @Body ids: List<String>,
    ): Single<List<Source>>

    @POST("/v4/sub/verify-purchase")
    fun verifyPurchase(@Body request: AiSubscriptionRequest): Single<AiSubscriptionResponse>

    @POST("/v4/firebase-push/register-device")
    fun registerDevice(@Body tokenData: FirebaseTokenPostData): Single<ResponseData>
}
