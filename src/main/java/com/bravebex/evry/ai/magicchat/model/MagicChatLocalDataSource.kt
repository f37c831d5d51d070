/*
 * Stores magic-chat messages locally through the DAO taken from BraveBexDatabase. Reads come
 * straight from the DAO as a Flowable. Inserts and deletes are wrapped with fromCallable2 so
 * callers get a Completable.
 */
package com.bravebex.evry.ai.magicchat.model

import app.data.dao.MagicChatMessageDao
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.local.entity.MagicChatMessage
import io.reactivex.Completable
import io.reactivex.Flowable

class MagicChatLocalDataSource(database: BraveBexDatabase) {
    /**
     * The DAO is fetched once at construction and shared by every method.
     */
    private val dao: MagicChatMessageDao = database.magicChatMessageDao()

    fun getMessages(threadId: String): Flowable<List<MagicChatMessage>> =
        dao.getMessagesByThread(threadId)

    fun saveMessages(messages: List<MagicChatMessage>): Completable =
        fromCallable2 { dao.insertAllEntities(messages) }

    /**
     * This removes only the given thread's messages, while deleteAllMessages clears every thread.
     */
    fun deleteThreadMessages(threadId: String): Completable =
        fromCallable2 { dao.deleteMessagesByThread(threadId) }

    fun deleteAllMessages(): Completable =
        fromCallable2 { dao.deleteAllMessages() }
}
