/*
 * Wraps the thread-info DAO from the app database: writes and deletes run inside fromCallable2 to
 * become Completables, while observation returns the DAO's Flowable unchanged.
 */
package com.bravebex.evry.ai.threadinfo

import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.local.entity.ThreadInfo

import io.reactivex.Completable
import io.reactivex.Flowable

class ThreadInfoLocalDataSource(
    database: BraveBexDatabase,
) {

    private val threadInfoDao = database.threadInfoDao()

    fun deleteThreadInfo(
        threadId: String,
    ): Completable {
        return fromCallable2 {
            threadInfoDao.deleteThread(threadId)
        }
    }

    fun observeThreadInfos(): Flowable<List<ThreadInfo>> {
        return threadInfoDao.getAllThreads()
    }

    /**
     * Inserts the whole list in one DAO call; the repository passes it each fetched page.
     */
    fun saveThreadInfo(threadInfo: List<ThreadInfo>): Completable {
        return fromCallable2 {
            threadInfoDao.insertAllEntities(threadInfo)
        }
    }
}
