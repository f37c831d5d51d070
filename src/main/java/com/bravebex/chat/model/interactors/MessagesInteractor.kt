/*
 * Coordinates message work for topics. Each call looks the topic up through TopicInteractor and
 * then hands reading, sending or syncing to MessageRepository. A lookup that finds no topic
 * becomes a ChatError.Topic.Common failure instead of an exception. Push-notification data is
 * handled synchronously: the topic and sender are fetched, the message is stored as already
 * synced, the topic is marked updated, and the display fields are returned.
 */
package com.bravebex.chat.model.interactors

import com.bravebex.chat.error.ChatError
import com.bravebex.chat.local.util.AccessModeCodec
import com.bravebex.chat.model.data.MessageComposite
import com.bravebex.chat.model.data.StatusData
import com.bravebex.chat.model.repository.BravebexUserRepository
import com.bravebex.chat.model.repository.MessageRepository
import com.bravebex.chat.tinode.tinodesdk.model.Drafty
import com.bravebex.chat.tinode.tinodesdk.model.MsgRange
import entity.ChatNotificationData
import entity.MessageEntity
import com.bravebex.evry.extensions.toStringOrEmpty as nullToEmpty
import result.Result2
import result.failure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import java.util.Date

class MessagesInteractor(
    private val topicInteractor: TopicInteractor,
    private val messageRepository: MessageRepository,
    private val bravebexUserRepository: BravebexUserRepository
) {
    /**
     * Does nothing when the topic is unknown. A single seq such as 5 becomes one range through
     * listToRanges.
     */
    fun markMessageRead(topicName: String, seqId: Int, read: Boolean) {
        topicInteractor.getTopic(topicName)?.let { topic ->
            val list = arrayListOf(seqId)
            topic.markMessagesRead(MsgRange.listToRanges(list), read)
        }
    }
    fun checkTopic(topicName: String): Result2<Boolean> {
        // A null topic skips the repository call and falls through to the failure on the return
        // line.
        var result = topicInteractor.getTopic(topicName)?.let { topic ->
            messageRepository.isTopicOnline(topic)
        }
        return result ?: failure(ChatError.Topic.Common())
    }
    suspend fun fetchMessage(topicName: String, messageId: String): Result2<List<MessageEntity>> {
        return messageRepository.getLastMessages(topicName, messageId)
    }

    suspend fun getMessageById(messageId: Long): MessageEntity? {
        return messageRepository.getMessageById(messageId)
    }

    fun observeMessages(topicName: String): Flow<List<MessageComposite>> {
        return messageRepository.observeMessagesComposite(topicName)
    }

    /**
     * runBlocking holds the calling thread until the topic fetch, the user lookup and the store
     * update have all finished.
     */
    @Throws(InterruptedException::class)
    fun processChatNotificationMessageData(
        topicName: String,
        content: String,
        userUid: String,
        seq: Int,
        createdAt: Date,
        contentType: String
    ): ChatNotificationData = runBlocking {
        val topic = topicInteractor.fetchChatTopic(topicName)
        // A missing topic or title gives an empty title, and trim removes any surrounding
        // whitespace.
        val topicTitle = topic?.chatTitle.nullToEmpty().trim()
        val bravebexUser = bravebexUserRepository.getUserInfo(userUid)
        // The row is stored as SYNCED because it came from the server, so it has no local or
        // server id. The raw content text is parsed as Drafty and encoded for storage.
        val message = MessageEntity(
            status = StatusData.SYNCED,
            topicName = topicName,
            from = userUid,
            ts = createdAt.time,
            seq = seq,
            localId = null,
            serverId = null,
            head = null,
            content = AccessModeCodec.encode(Drafty.parse(content)),
        )
        // The message is written before markTopicUpdated runs.
        messageRepository.updateMessageEntity(message)
        topicInteractor.markTopicUpdated(topicName)
        // If the sender lookup returned null, the avatar and the name both fall back to empty
        // strings.
        return@runBlocking ChatNotificationData(
            topic = topicName,
            title = topicTitle,
            bravebexUserAvatar = bravebexUser?.imageUrl.nullToEmpty(),
            bravebexUserName = bravebexUser?.fullName.nullToEmpty(),
            messageTimestamp = createdAt,
            messageType = contentType
        )
    }

    /**
     * Uses the same topic-or-failure pattern as checkTopic, so an unknown topic never reaches
     * sendMessage.
     */
    fun publishMessage(topicName: String, messageText: String): Result2<Boolean> {
        var result = topicInteractor.getTopic(topicName)?.let { topic ->
            messageRepository.sendMessage(topic, messageText)
        }
        return result ?: failure(ChatError.Topic.Common())
    }
    suspend fun setLastRead(topicName: String, seqId: Int) {
        topicInteractor.setLastRead(topicName,seqId)
    }
}
