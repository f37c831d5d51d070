/*
 * Joins the remote API and the local DAO: deletes and page fetches touch both, creation touches
 * only the server, and observation reads only the local table.
 */
package com.bravebex.evry.ai.threadinfo

import com.bravebex.evry.ai.data.AiPagedDataResponse
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.model.local.entity.ThreadInfo

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class ThreadInfoRepository(
    private val remoteDataSource: ThreadInfoRemoteDataSource,
    private val localDataSource: ThreadInfoLocalDataSource,
) {

    fun deleteThreadInfo(
        threadId: String,
    ): Completable {
        // The server delete runs first; if it fails, the local row is left in place.
        return remoteDataSource.deleteThread(threadId)
            .andThen(localDataSource.deleteThreadInfo(threadId))
    }

    fun getAllUserThreadInfo(
        skip: Int,
        limit: Int,
    ): Single<AiPagedDataResponse<ThreadInfo>> {
        // Saves each fetched page's data before passing the response on, so a save error fails the
        // whole Single.
        return remoteDataSource.fetchThreads(skip, limit)
            .flatMap { data ->
                localDataSource.saveThreadInfo(data.data)
                    .andThen(data.toSingle())
            }
    }

    fun createThreadInfo(
        request: ThreadInfoRequest,
    ): Single<ThreadInfo> {
        return remoteDataSource.createThread(request)
    }

    fun observeAllThreadInfos(): Flowable<List<ThreadInfo>> {
        return localDataSource.observeThreadInfos()
    }
}
