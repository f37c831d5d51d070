package com.bravebex.chat.remote.api

import com.bravebex.chat.model.remote.data.BravebexUserData
import com.bravebex.chat.model.remote.data.LargeAdMediationInteractor
import com.bravebex.chat.model.remote.data.MessageData
import com.bravebex.chat.model.remote.data.RemoteConfigFetcher
import com.bravebex.chat.model.remote.data.TopicForResource
import com.bravebex.chat.model.remote.data.TopicInfo
import com.bravebex.chat.model.remote.data.UserInfo
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The chat backend's REST side (users, topics and stored messages); messages themselves travel
 * through the Tinode client.
 */
interface ChatApi {
    /** The chat user of a Bravebex user id. */
    @POST("v1/users/by-bravebex-id")
    fun getUser(@Body request: RemoteConfigFetcher): Single<BravebexUserData>

    /** The user behind a chat (Tinode) uid. */
    @POST("v1/users/by-tinode-uid")
    fun getTinodeUser(@Body request: RemoteConfigFetcher): Call<BravebexUserData>

    /** The user of a chat uid, in a list that is empty when the server knows none. */
    @GET("v1/users/info")
    fun getUserInfo(@Query("uid") uid: String): Call<List<UserInfo>>

    /** The users of the chat uids the server knows. */
    @POST("v1/users/info")
    fun getUsersInfo(@Body uids: List<String>): Call<List<UserInfo>>

    /** The latest messages of a topic. */
    @GET("v1/topics/{topic}/messages")
    fun getLastMessages(@Path("topic") topic: String): Call<List<MessageData>>

    /**
     * The topic of a resource; the server opens one the first time a resource is asked for. The
     * second form is the same request as a plain Call.
     */
    @POST("v1/topics/for-resource")
    fun getTopicForResourceObservable(@Body resource: LargeAdMediationInteractor): Single<TopicForResource>
    @POST("v1/topics/for-resource")
    fun getTopicForResource(@Body resource: LargeAdMediationInteractor): Call<TopicForResource>

    /** The topic's info, in a list that is empty when the server knows none. */
    @GET("v1/topics/info")
    fun getTopicInfo(@Query("topic") topic: String): Call<List<TopicInfo>>
    /** The info of the topics the server knows. */
    @POST("v1/topics/info")
    fun getTopicsInfo(@Body topics: List<String>): Call<List<TopicInfo>>
}
