package com.bravebex.chat.model.remote

import com.bravebex.chat.model.remote.data.TopicInfo
import result.Result2 as Result
import result.toFailure
import result.toSuccess
import retrofit2.Response

// Turns the response body into a result, a missing body becomes a failure
internal object TopicsInfoParser {
    /**
     * The !! throws on a null body, such as for an error status; the catch makes it a failure.
     */
    operator fun invoke(response: Response<List<TopicInfo>>): Result<List<TopicInfo>> {
        return try {
            response.body()!!.toSuccess()
        } catch (e: Throwable) {
            e.toFailure()
        }
    }
}
