/*
 * Wraps ChatApi for topic lookups. The resource-topic method returns the API's RxJava Single
 * unchanged, while both suspend loaders execute a Retrofit call synchronously and pass the
 * response to a parser that turns a present body into a success. Any exception from execute or
 * from the parser ends as a failure result.
 */
package com.bravebex.chat.model.remote

import com.bravebex.chat.model.remote.data.LargeAdMediationInteractor
import com.bravebex.chat.model.remote.data.TopicForResource
import com.bravebex.chat.model.remote.data.TopicInfo
import com.bravebex.chat.remote.api.ChatApi
import io.reactivex.Single
import result.Result2 as Result
import result.toFailure

/**
 * chatApi is internal so TopicForBravebexResourceCall can build calls from it directly.
 */
class TopicRemoteDataSource(
    internal val chatApi: ChatApi
) {
    fun loadTopicForBravebexResourceObservable(bravebexResourceData: LargeAdMediationInteractor): Single<TopicForResource> {
        return chatApi.getTopicForResourceObservable(bravebexResourceData)
    }

    suspend fun loadTopicInfo(topic: String): Result<List<TopicInfo>> {
        return try {
            val response = chatApi.getTopicInfo(topic).execute()
            TopicInfoParser(response)
        } catch (e: Throwable) {
            // Catching Throwable here means network and I/O errors from execute reach callers as a
            // Result rather than as a thrown exception.
            e.toFailure()
        }
    }

    suspend fun loadTopicsInfo(topics: List<String>): Result<List<TopicInfo>> {
        return try {
            val response = chatApi.getTopicsInfo(topics).execute()
            TopicsInfoParser(response)
        } catch (e: Throwable) {
            e.toFailure()
        }
    }
}
