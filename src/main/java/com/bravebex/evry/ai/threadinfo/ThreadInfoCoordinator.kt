/*
 * Gives callers one entry point for thread info. Paging and observation pass straight to the
 * repository, and deletion is chained with the magic-chat interactor.
 */
package com.bravebex.evry.ai.threadinfo

import com.bravebex.evry.ai.data.AiPagedDataResponse
import com.bravebex.evry.ai.magicchat.model.MagicChatInteractor
import com.bravebex.evry.model.local.entity.ThreadInfo

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class ThreadInfoCoordinator(
    private val magicChatInteractor: MagicChatInteractor,
    private val threadInfoRepository: ThreadInfoRepository,
) {

    fun linkThreadToMagicChat(
        threadId: String,
        magicChatThreadId: String,
    ): Completable {
        // Deletes the thread info first and deletes the magic-chat thread only after that
        // completes, so if the first step fails the magic-chat delete never runs.
        return threadInfoRepository.deleteThreadInfo(threadId)
            .andThen(magicChatInteractor.deleteThread(magicChatThreadId))
    }

    fun getAllThreadInfos(skip: Int, limit: Int): Single<AiPagedDataResponse<ThreadInfo>> {
        return threadInfoRepository.getAllUserThreadInfo(skip, limit)
    }

    fun observeThreads(): Flowable<List<ThreadInfo>> {
        return threadInfoRepository.observeAllThreadInfos()
    }
}
