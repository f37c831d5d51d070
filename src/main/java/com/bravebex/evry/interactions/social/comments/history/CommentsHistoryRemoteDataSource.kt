/*
 * Requests one page of a user's comment history from the API. It returns the whole Retrofit
 * Response so callers can read its headers, and passes its arguments in the API method's order.
 */
package com.bravebex.evry.interactions.social.comments.history

import api.EvryApi
import com.bravebex.evry.model.remote.v4.CommentsHistoryResponseData
import io.reactivex.Single
import retrofit2.Response

class CommentsHistoryRemoteDataSource(private val braveBexApi: EvryApi) {
    fun fetchCommentsHistory(
        userId: String, skip: Int, limit: Int, timeStampFrom: Long?,
        timeStampTo: Long?, isAnonymous: Boolean
    ): Single<Response<CommentsHistoryResponseData>> =
        braveBexApi.getCommentsHistory(userId, isAnonymous, limit, skip, timeStampFrom, timeStampTo)
}
