/*
 * Fetches pages of comment history from the server, caches them locally and serves the cached
 * list. loadCommentsHistory reads the total count and date bounds from response headers, pairs
 * each comment with its resource, writes the page to the local store and returns the paired data.
 */
package com.bravebex.evry.interactions.social.comments.history

import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.model.local.entity.CommentsHistory
import com.bravebex.evry.model.remote.v4.CommentWithResourceData
import com.bravebex.evry.model.remote.v4.CommentsHistoryData
import io.reactivex.Single
import mapper.CommentsHistoryMapper
import paging.PagedDataObject

class CommentsHistoryRepository(
    private val remoteDataSource: CommentsHistoryRemoteDataSource,
    private val localDataSource: CommentsHistoryLocalDataSource
) {
    fun deleteCommentsHistory() = fromCallable2 { localDataSource.deleteCommentsHistory() }

    fun loadCommentsHistory(
        userId: String, skip: Int, limit: Int, timeStampFrom: Long?,
        timeStampTo: Long?, isAnonymous: Boolean
    ): Single<CommentsHistoryData> =
        remoteDataSource.fetchCommentsHistory(
            userId, skip, limit, timeStampFrom, timeStampTo, isAnonymous
        )
            .map { response ->
                val totalCount = response.headers()["X-Total-Count"]?.toInt() ?: 0
                PagedDataObject(totalCount, response.body())
                // Missing or non-numeric date headers become 0. Values are multiplied by 1000, so
                // a header of 1600000000 gives 1600000000000.
                val dateFrom = (response.headers()["X-Earliest-Ts"]?.toLongOrNull() ?: 0L) * 1000L
                val dateTo = (response.headers()["X-Latest-Ts"]?.toLongOrNull() ?: 0L) * 1000L
                CommentsHistoryData(dateFrom, dateTo, totalCount, response.body())
            }
            .map { data ->
                val list = ArrayList<CommentWithResourceData>()
                // Each comment's resource is looked up by resourceId in resourcesById, and a
                // missing entry gives a null WebResource. A null body leaves the list empty.
                data.comments?.comments?.onEach {
                    list.add(
                        CommentWithResourceData(
                            it.comment,
                            it.resourceId,
                            data.comments?.resourcesById?.get(it.resourceId) as WebResource?
                        )
                    )
                }
                val listHistory = ArrayList<CommentsHistory>(list.size)
                list.onEach { listHistory.add(CommentsHistoryMapper.toCommentsHistory(it)) }
                // skip 0 replaces the whole cache, while later pages are appended, so loading from
                // skip 0 again resets it.
                if (skip == 0) {
                    localDataSource.replaceAllComments(listHistory)
                } else {
                    localDataSource.insertComments(listHistory)
                }
                // The returned data carries the paired comments in place of the raw ones.
                data.copy(comments = data.comments?.copy(comments = list.toList()))
            }

    fun getCommentsHistory() = localDataSource.getCommentsHistory()
}
