/*
 * Connects the chat screen's message data to a remote message source and a local message store.
 * Recent messages fetched remotely are turned into entities tagged with the current user's uid,
 * written to the local store, and then returned. The message list is observed from the local
 * store, not from the network. Lookups, inserts and updates by id or sequence id go straight to
 * the local store.
 */
package com.bravebex.chat.model.repository

import com.bravebex.chat.model.data.MessageComposite
import com.bravebex.chat.model.local.MessageLocalDataSource
import com.bravebex.chat.model.remote.MessageRemoteDataSource
import com.bravebex.chat.tinode.tindroid.media.VxCard
import com.bravebex.chat.tinode.tinodesdk.ComTopic
import com.bravebex.chat.local.entity.MessageEntity
import com.bravebex.chat.local.entity.toMessageComposite
import com.bravebex.chat.local.entity.toMessageEntity
import result.Result2
import result.errorAs
import result.toResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.distinctUntilChanged

class MessageRepository(
    private val messageRemoteDataSource: MessageRemoteDataSource,
    private val messageLocalDataSource: MessageLocalDataSource,
) {

    fun isTopicOnline(comTopic: ComTopic<VxCard>): Result2<Boolean> {
        return messageRemoteDataSource.requestRecentMeta(comTopic)
            .toResult()
    }

    /**
     * The remote result is mapped only on its success path, so local writes happen only when the
     * remote call yields a list.
     */
    suspend fun getLastMessages(topic: String, userUid: String): Result2<List<MessageEntity>> {
        return messageRemoteDataSource.getLastMessages(topic)
            .map { messages ->
                val entities = messages.map { message ->
                    message.toMessageEntity(userUid)
                }
                // Writes run one after another and each is awaited. If one throws, the earlier
                // ones stay stored and the list is not returned.
                entities.forEach { message ->
                    messageLocalDataSource.insertOrUpdateMessage(message)
                }
                entities
            }
            .errorAs()
    }

    suspend fun findIdBySequenceId(topic: String, sequenceId: Int): Long? {
        return messageLocalDataSource.findIdBySequenceId(topic, sequenceId)
    }

    suspend fun getMessageById(messageId: Long): MessageEntity? {
        return messageLocalDataSource.findMessageById(messageId)
    }

    suspend fun insertMessageEntity(message: MessageEntity): Long {
        return messageLocalDataSource.insertMessage(message)
    }

    suspend fun updateMessageEntity(message: MessageEntity): Long {
        // The update goes through the local source's sequence-id keyed insert, not the plain
        // insert used by insertMessageEntity.
        return messageLocalDataSource.insertMessageForSequenceId(message)
    }

    fun observeMessagesComposite(topicName: String): Flow<List<MessageComposite>> {
        return messageLocalDataSource.observeMessages(topicName)
            .mapNotNull { messages ->
                messages
                    .map { it.toMessageComposite() }
                    .filter {
                        // Only composites without a localId are kept in the emitted list.
                        it.localId == null
                    }
            }
            .distinctUntilChanged()
    }

    fun sendMessage(comTopic: ComTopic<VxCard>, messageText: String): Result2<Boolean> {
        return messageRemoteDataSource.sendMessage(comTopic, messageText)
            .toResult()
    }
}
