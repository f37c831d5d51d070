/*
 * Forwards thread-info calls to SummaryAiService without transforming requests or results.
 */
package com.bravebex.evry.ai.threadinfo

import api.SummaryAiService
import com.bravebex.evry.ai.data.AiPagedDataResponse
import com.bravebex.evry.model.local.entity.ThreadInfo

import io.reactivex.Completable
import io.reactivex.Single

class ThreadInfoRemoteDataSource(
    private val summaryApi: SummaryAiService,
) {

    fun deleteThread(
        threadId: String,
    ): Completable {
        return summaryApi.deleteThreadInfo(threadId)
    }

    fun fetchThreads(
        skip: Int,
        limit: Int,
    ): Single<AiPagedDataResponse<ThreadInfo>> {
        // The third argument is always the fixed string "wizebrowser"; only skip and limit come
        // from the caller.
        return summaryApi.getThreadInfos(skip, limit, "wizebrowser")
    }

    fun createThread(
        request: ThreadInfoRequest,
    ): Single<ThreadInfo> {
        // Returns the server's thread for this request; nothing here stores it locally.
        return summaryApi.getOrCreateThreadInfo(request)
    }
}
