/*
 * Declares the Retrofit contract for the main backend: user profiles and relations, feed
 * categories, tags and spaces, sources, resources, comments, shares, events, redeem and the
 * sleep-money service. Retrofit generates the implementation, and each method becomes one HTTP
 * request built from its path, query and body annotations. The return type decides how a result
 * arrives. A Call sends nothing until execute() or enqueue() runs. A Single emits the parsed body
 * or fails with an HTTP error. A Single<Response> also emits for error codes and keeps status and
 * headers. A Completable drops the body. Lists page with skip and limit offsets, and no state is
 * shared between calls.
 */
package api

import com.bravebex.evry.model.remote.v4.SwitchOfferResponseData
import com.bravebex.evry.model.remote.v4.SwitchOffersGroupPostData
import app.feed.Resource
import com.bravebex.authorization.common.data.ProviderData
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.model.data.source.SourceDomain
import com.bravebex.evry.model.data.source.TopSourceCategory
import com.bravebex.evry.model.local.entity.FeedCategory
import com.bravebex.evry.model.local.entity.UserProfile
import com.bravebex.evry.model.remote.v2.InboxData
import com.bravebex.evry.model.remote.v2.ProfileResponseData
import com.bravebex.evry.model.remote.v2.StopWatchPostData
import com.bravebex.evry.model.remote.v2.UserUpdateData
import com.bravebex.evry.model.remote.v4.CommentEditPostData
import com.bravebex.evry.model.remote.v4.CommentPostData
import com.bravebex.evry.model.remote.v4.CommentResponseData
import com.bravebex.evry.model.remote.v4.CommentsHistoryResponseData
import com.bravebex.evry.model.remote.v4.CommentsListData
import com.bravebex.evry.model.remote.v4.FeedCategoriesPostData
import com.bravebex.evry.model.remote.v4.FirebaseTokenPostData
import com.bravebex.evry.model.remote.v4.MarkEventPostData
import com.bravebex.evry.model.remote.v4.PurchaseRequestData
import com.bravebex.evry.model.remote.v4.ResourcePostData
import com.bravebex.evry.model.remote.v4.ResponseData
import com.bravebex.evry.model.remote.v4.ResponseWithIdData
import com.bravebex.evry.model.remote.v4.ShareCommentData
import com.bravebex.evry.model.remote.v4.SharePostData
import com.bravebex.evry.model.remote.v4.ShareResponseData
import com.bravebex.evry.model.remote.v4.SourcePostData
import com.bravebex.evry.model.remote.v4.SpaceMovePostData
import com.bravebex.evry.model.remote.v4.SpacePostData
import com.bravebex.evry.model.remote.v4.UserActivityData
import com.bravebex.evry.model.remote.v4.UserCoinsData
import com.bravebex.evry.model.remote.v4.UserProfilePatchData
import com.bravebex.evry.model.remote.v4.user.UserSocialNetwork
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface EvryApi {

    /**
     * Returns a Retrofit Call, so nothing goes out until the caller runs execute() or enqueue();
     * getUserProfile below reads the same path as a Single.
     */
    @GET("/v4/users/{userId}/profile")
    fun getUserProfileCall(@Path("userId") userId: String): Call<UserProfile>

    /**
     * skip is an item offset, not a page number: skip=40 with limit=20 asks for items 41 to 60; q
     * is non-null, so it is always put in the query string.
     */
    @GET("/v4/users/{userId}/following")
    fun getUserFollowingList(
        @Path("userId") userId: String,
        @Query("q") query: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
    ): Call<List<UserProfile>>

    @GET("/v4/users/{userId}/friends")
    fun getUserFriendsList(
        @Path("userId") userId: String,
        @Query("q") query: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
    ): Call<List<UserProfile>>

    /**
     * Same path as getUserFriendsList, but sends no q parameter and returns a Single instead of a
     * Call.
     */
    @GET("/v4/users/{userId}/friends")
    fun getFriends(
        @Path("userId") userId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
    ): Single<List<UserProfile>>

    @GET("/v4/users/{userId}/followers")
    fun getUserFollowersList(
        @Path("userId") userId: String,
        @Query("q") query: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
    ): Call<List<UserProfile>>

    /**
     * Kotlin defaults fill only omitted arguments: searchUsers("abc") sends skip=0, limit=30 and
     * type=fulltext.
     */
    @GET("/v4/users/search")
    fun searchUsers(
        @Query("q") query: String,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 30,
        @Query("type") type: String = "fulltext",
    ): Call<List<UserProfile>>

    @GET("/v4/auth/providers")
    fun getAuthProviders(): Single<List<ProviderData>>

    @PUT("/push-settings/register-device")
    fun registerDevice(@Body tokenData: FirebaseTokenPostData): Single<ResponseData>

    /**
     * types is one string, so several types must be joined by the caller; the skip query is fed
     * from the parameter named offset.
     */
    @GET("/v4/resources/reacted-by/{userId}")
    fun getReactedResources(
        @Path("userId") userId: String,
        @Query("types") types: String,
        @Query("skip") offset: Int,
        @Query("limit") limit: Int,
    ): Single<Response<List<Resource>>>

    /**
     * Wrapped in Response, so a non-2xx status arrives as a value: callers check isSuccessful,
     * since body() is null on error codes.
     */
    @GET("/sleep-money/status")
    fun getSleepMoneyStatus(): Single<Response<UserCoinsData>>

    @GET("/v4/categories/user")
    fun getUserFeedCategories(): Single<List<FeedCategory>>

    @GET("/push-settings/available-topics")
    fun getTopicsByLocale(
        @Query("country") country: String,
        @Query("language") language: String,
    ): Single<List<String>>

    /**
     * Completable: only completion or failure reaches the caller, and any reply body is ignored.
     */
    @POST("/v4/categories/user")
    fun saveUserCategories(@Body body: FeedCategoriesPostData): Completable

    @GET("/v4/tags/list/own")
    fun getOwnTags(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
    ): Single<Response<List<Space>>>

    /**
     * type narrows the tag's resources to one kind; the Response wrapper keeps status and headers
     * for paging.
     */
    @GET("/v4/tags/resources/own/{tag}")
    fun getOwnTagResources(
        @Path("tag") tag: String,
        @Query("type") type: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
    ): Single<Response<List<Resource>>>

    @GET("/v4/tags/resources/{tag}")
    fun getResourcesByTag(
        @Path("tag") tag: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
    ): Single<Response<List<Resource>>>

    /**
     * Retrofit percent-encodes path values, so a full URL passed as resourceUrl, slashes included,
     * stays one path segment.
     */
    @DELETE("/v4/tags/{type}/{tag}/{resourceUrl}")
    fun deleteTagResource(
        @Path("type") type: String,
        @Path("tag") tag: String,
        @Path("resourceUrl") resourceUrl: String,
    ): Completable

    /**
     * resourceUrl is encoded as in deleteTagResource; SpacePostData carries the remaining fields
     * in the JSON body.
     */
    @POST("/v4/tags/{type}/{resourceUrl}")
    fun addResourceToTag(
        @Path("type") type: String,
        @Path("resourceUrl") resourceUrl: String,
        @Body body: SpacePostData
    ): Single<ResponseData>

    @POST("/v4/tags/move-to")
    fun moveSpace(@Body body: SpaceMovePostData): Single<ResponseData>

    /**
     * Removes the whole tag for the given type, while deleteTagResource takes out one resource
     * from it.
     */
    @DELETE("/v4/tags/{type}/{tag}")
    fun deleteTag(@Path("type") type: String, @Path("tag") tag: String): Completable

    /**
     * The search text travels in a query parameter named tag, not q.
     */
    @GET("/v4/tags/search")
    fun searchSpaces(@Query("tag") query: String): Single<List<Space>>

    @GET("/v4/resources/by-source/{id}")
    fun getResourcesBySource(
        @Path("id") sourceId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("country") country: String,
        @Query("language") language: String,
    ): Single<List<Resource>>

    /**
     * Follow and unfollow hit the same path with POST and DELETE; both return a Call that needs
     * execute() or enqueue().
     */
    @POST("/v4/users/{userId}/follow")
    fun followUser(@Path("userId") userId: String): Call<ResponseData>

    @GET("/v4/sources/{sourceId}/info")
    fun getSourceInfo(@Path("sourceId") sourceId: String): Single<Source>

    @GET("/v4/resources/{id}/info")
    fun getResourceInfo(@Path("id") id: String): Single<Resource>

    /**
     * POST to the path that getResourceInfo reads with GET.
     */
    @POST("/v4/resources/{id}/info")
    fun updateResourceInfo(
        @Path("id") id: String,
        @Body body: ResourcePostData
    ): Single<ResponseData>

    @GET("/v4/events/{eventId}/info")
    fun getEventInfo(@Path("eventId") eventId: String): Single<UserEvent>

    @POST("/v4/resources")
    fun createResource(@Body body: ResourcePostData): Single<ResponseWithIdData>

    @POST("/v4/sources")
    fun createSource(@Body body: SourcePostData): Single<ResponseWithIdData>

    /**
     * Parameter order is skip, limit, q, country, language, so positional callers must follow this
     * signature.
     */
    @GET("/v4/sourcedomains/search")
    fun searchSourceDomains(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("q") query: String,
        @Query("country") country: String,
        @Query("language") language: String,
    ): Single<Response<List<SourceDomain>>>

    // SleepMoney APIs

    @GET("/sleep-money/offers")
    fun getSleepMoneyOffers(): Single<List<Offer>>

    /**
     * Switches one offer by id and parses the reply; switchOffersGroup sends a group in the body
     * and returns the reply unparsed.
     */
    @POST("/sleep-money/offers/{offerId}/switch")
    fun switchOffer(@Path("offerId") offerId: String): Single<SwitchOfferResponseData>

    @POST("/sleep-money/offers/switch")
    fun switchOffersGroup(@Body body: SwitchOffersGroupPostData): Single<ResponseBody>

    /**
     * Returns a raw ResponseBody, which the caller must close once read.
     */
    @POST("/sleep-money/activities")
    fun postSleepMoneyActivity(@Body body: UserActivityData): Single<ResponseBody>

    @POST("/sleep-money/purchase/google/receipt-validator")
    fun validatePurchase(@Body purchaseRequestData: PurchaseRequestData): Completable

    /**
     * The reply is parsed into an untyped Any, so only the request's outcome can be relied on.
     */
    @DELETE("/v4/users/{userId}/follow")
    fun unfollowUser(@Path("userId") userId: String): Call<Any>

    @GET("/v4/users/{userId}/profile")
    fun getUserProfile(@Path("userId") userId: String): Single<UserProfile>

    /**
     * The only profile read on /v2: it takes no user id and yields ProfileResponseData rather than
     * UserProfile.
     */
    @GET("/v2/users/me")
    fun getMyProfile(): Single<ProfileResponseData>

    @GET("/v4/users/{userId}/private")
    fun getPrivateProfile(@Path("userId") id: String): Single<UserProfile>

    /**
     * Same PATCH path as updatePrivateProfile; the two differ only in body type, UserUpdateData
     * versus UserProfilePatchData.
     */
    @PATCH("/v4/users/{userId}/private")
    fun updateUser(@Path("userId") id: String, @Body body: UserUpdateData): Single<ResponseData>

    @GET("/v4/sources/top")
    fun getTopSources(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("country") country: String,
        @Query("language") language: String,
    ): Single<Response<List<Source>>>

    /**
     * Same path as getTopCrawlerCategories, which omits the category query.
     */
    @GET("/v4/sources/top/crawlers/by-category")
    fun getTopSourcesByCategory(
        @Query("category") category: String,
        @Query("country") country: String,
        @Query("language") language: String,
    ): Single<List<TopSourceCategory>>

    @GET("/v4/sources/top/crawlers/by-category")
    fun getTopCrawlerCategories(
        @Query("country") country: String,
        @Query("language") language: String
    ): Single<List<TopSourceCategory>>

    @POST("/v2/inbox")
    fun postInbox(@Body body: InboxData): Single<ResponseBody>

    /**
     * replyLevels is sent with every page, as in getCommentReplies, which pages the replies below
     * one comment.
     */
    @GET("/v4/comments/resources/{resourceId}")
    fun getResourceComments(
        @Path("resourceId") resourceId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("replyLevels") replyLevels: Int,
    ): Single<Response<CommentsListData>>

    /**
     * The anonymous flag goes in the query string as isAnonymous, not inside CommentPostData.
     */
    @POST("/v4/comments/resources/{resourceId}")
    fun postComment(
        @Path("resourceId") resourceId: String,
        @Query("isAnonymous") anonymous: Boolean,
        @Body commentPostData: CommentPostData,
    ): Single<CommentResponseData>

    @GET("/v4/comments/replies/{id}")
    fun getCommentReplies(
        @Path("id") id: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("replyLevels") replyLevels: Int,
    ): Single<Response<CommentsListData>>

    /**
     * The parameter named resourceId fills the {id} segment, the same segment getCommentReplies
     * reads.
     */
    @POST("/v4/comments/replies/{id}")
    fun postReply(
        @Path("id") resourceId: String,
        @Query("isAnonymous") anonymous: Boolean,
        @Body commentPostData: CommentPostData,
    ): Single<CommentResponseData>

    /**
     * type is passed through as given; deleteCommentVote removes the vote with DELETE on the same
     * path.
     */
    @POST("/v4/comments/{id}/vote")
    fun voteComment(
        @Path("id") id: String,
        @Query("type") type: String,
    ): Completable

    @DELETE("/v4/comments/{id}/vote")
    fun deleteCommentVote(@Path("id") id: String): Completable

    /**
     * Delete, restore and edit are all POST actions on a comment subpath, not HTTP DELETE or
     * PATCH.
     */
    @POST("/v4/comments/{commentId}/delete")
    fun deleteComment(@Path("commentId") id: String): Single<ResponseData>

    @POST("/v4/comments/{commentId}/restore")
    fun restoreComment(@Path("commentId") id: String): Single<ResponseData>

    @POST("/v4/comments/{commentId}/edit")
    fun editComment(@Path("commentId") id: String, @Body commentEditPostData: CommentEditPostData): Single<ResponseData>

    @GET("/v4/comments/{id}/get")
    fun getCommentInfo(@Path("id") id: String): Single<CommentResponseData>

    @POST("/v4/shares")
    fun createShare(@Body body: SharePostData): Single<ShareResponseData>

    @POST("/v4/shares/comment")
    fun shareComment(@Body shareCommentData: ShareCommentData): Single<ShareResponseData>

    /**
     * Retrofit omits a query whose value is null, so a null fromRangeInSecs or toRangeInSecs drops
     * that bound; note limit comes before skip here.
     */
    @GET("/v4/comments/by/{userId}")
    fun getCommentsHistory(
        @Path("userId") userId: String,
        @Query("isAnonymous") isAnonymous: Boolean,
        @Query("limit") limit: Int,
        @Query("skip") skip: Int,
        @Query("fromTs") fromRangeInSecs: Long?,
        @Query("toTs") toRangeInSecs: Long?,
    ): Single<Response<CommentsHistoryResponseData>>

    /**
     * MarkEventPostData goes in the body and the reply is returned unparsed.
     */
    @POST("/v4/events/{eventId}/mark")
    fun markEvent(
        @Path("eventId") eventId: String,
        @Body body: MarkEventPostData
    ): Single<ResponseBody>

    /**
     * Parameter order is category, limit, skip.
     */
    @GET("/v4/events")
    fun getEvents(
        @Query("category") category: String,
        @Query("limit") limit: Int,
        @Query("skip") skip: Int,
    ): Single<List<UserEvent>>

    /**
     * The url is a query value, so Retrofit percent-encodes it; the path's trailing slash is sent
     * as written.
     */
    @GET("/v4/resources/lookup/")
    fun lookupResource(@Query("url") url: String): Single<Resource>

    /**
     * A /v2 call; Completable ignores any reply body.
     */
    @POST("/v2/resources/{id}/stop-watch")
    fun postStopWatch(@Path("id") id: String, @Body body: StopWatchPostData): Completable
    
    /**
     * Star and unstar mirror follow and unfollow: same path, POST and DELETE, returned as a Call.
     */
    @POST("/v4/users/{userId}/star")
    fun starUser(@Path("userId") userId: String): Call<ResponseData>

    @DELETE("/v4/users/{userId}/star")
    fun unstarUser(@Path("userId") userId: String): Call<Any>

    /**
     * The list is serialized as a JSON array body.
     */
    @POST("/v4/users/{userId}/social-networks")
    fun updateSocialNetworks(
        @Path("userId") userId: String,
        @Body socialNetworks: List<UserSocialNetwork>,
    ): Single<ResponseData>

    @PATCH("/v4/users/{userId}/private")
    fun updatePrivateProfile(
        @Path("userId") userId: String,
        @Body profileData: UserProfilePatchData,
    ): Single<ResponseData>

    @Multipart
    @POST("/v4/users/{userId}/avatar")
    fun uploadAvatar(
        @Path("userId") userId: String,
        @Part filePart: MultipartBody.Part,
    ): Completable

    @DELETE("/v4/users/{userId}/avatar")
    fun deleteAvatar(@Path("userId") userId: String): Completable

    @GET("/v4/redeem/vendors")
    fun getRedeemVendors(): Single<redeem.RedeemVendors>

    /**
     * type and vendorId fill the same two segments that requestRedeem posts to.
     */
    @GET("/v4/redeem/{type}/{vendorId}/options")
    fun getRedeemOptions(
        @Path("type") type: String,
        @Path("vendorId") vendorId: String,
    ): Single<List<redeem.RedeemOption>>

    @GET("/v4/redeem/counters")
    fun getCounters(): Single<model.CountersResponse>

    @GET("/v4/redeem/users/{userId}")
    fun getUserRedeemInfo(@Path("userId") userId: String): Single<redeem.UserRedeemInfo>

    @POST("/v4/redeem/{type}/{vendorId}")
    fun requestRedeem(
        @Path("type") type: String,
        @Path("vendorId") vendorId: String,
        @Body request: redeem.RedeemRequest,
    ): Single<ResponseData>

    @POST("/v4/users/trust-level")
    fun updateTrustLevel(@Body request: remote.TrustLevelRequest): Single<ResponseData>

    @POST("/v4/redeem/user-validation")
    fun validateUserForRedeem(@Body request: remote.UserValidationRequest): Single<ResponseData>

    /**
     * Returns a fully qualified response type; the vendorId selects which validator path is used.
     */
    @POST("/v4/redeem/{vendorId}/wallet-validation")
    fun validateWalletAddress(
        @Path("vendorId") vendorId: String,
        @Body request: redeem.WalletAddressRequest,
    ): Single<com.bravebex.evry.model.remote.v4.redeem.ValidateWalletResponseData>

    @GET("/sleep-money/profile")
    fun getSleepMoneyProfile(): Single<com.bravebex.evry.model.data.SleepMoneyProfile>

    /**
     * Sits under the sleep-money profile path read by getSleepMoneyProfile.
     */
    @POST("/sleep-money/profile/ad-enabled")
    fun updateAdEnabled(@Body request: model.AdEnabledRequest): Single<ResponseData>
}
