package com.bravebex.chat.model.remote

import com.bravebex.chat.model.remote.data.LargeAdMediationInteractor
import com.bravebex.chat.model.remote.data.TopicForResource
import retrofit2.Call

// Creates the call that looks up the topic of a bravebex resource
internal class TopicForBravebexResourceCall(
    private val source: TopicRemoteDataSource,
    private val data: LargeAdMediationInteractor
) : () -> Call<TopicForResource> {
    /**
     * Each invocation builds a new Call, because a Retrofit Call can be executed only once.
     */
    override fun invoke(): Call<TopicForResource> {
        return source.chatApi.getTopicForResource(data)
    }
}
