package com.bravebex.chat.model.remote

import com.bravebex.chat.model.remote.data.TopicForResource
import result.Result2 as Result
import result.toFailure
import result.toSuccess
import retrofit2.Response

// Turns the response body into a result, a missing body becomes a failure
internal object TopicForBravebexResourceParser {
    /**
     * The !! throws on a null body, as Retrofit gives for an error status; the catch returns that
     * as a failure.
     */
    operator fun invoke(response: Response<TopicForResource>):Result<TopicForResource> {
        return try {
             response.body()!!.toSuccess()
        } catch (e: Throwable) {
            e.toFailure()
        }
    }
}
