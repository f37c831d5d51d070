package com.bravebex.chat.model.interactors

import com.bravebex.chat.error.ChatError
import com.bravebex.chat.model.data.MessageComposite
import com.bravebex.chat.model.local.SubscriptionLocalDataSource
import com.bravebex.chat.model.local.TopicLocalDataSource
import com.bravebex.chat.model.repository.TinodeRepository
import com.bravebex.chat.tinode.tindroid.media.VxCard
import com.bravebex.chat.tinode.tinodesdk.ComTopic
import com.bravebex.chat.tinode.tinodesdk.model.MsgRange
import com.bravebex.chat.local.entity.ChatTopic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import result.Result2
import result.failure
import result.toResult

/**
 * The chat topics: the client's topic for a name, joining and leaving it, the stored topics and
 * their read marks.
 */
class TopicInteractor(
    private val tinodeRepository: TinodeRepository,
    private val topicLocalDataSource: TopicLocalDataSource,
    private val subscriptionLocalDataSource: SubscriptionLocalDataSource,
) {
    /** The client's topic of that name, or null when the client does not know it. */
    fun getTopic(topicName: String): ComTopic<VxCard>? = tinodeRepository.getTopic(topicName)

    /** Whether the chat server accepted the user's sign-in. */
    fun checkAuthorization(): Result2<Boolean> = tinodeRepository.isAuthenticated.toResult()

    /**
     * Whether the user's own topic ("me", which carries the user's topic list and device token) is
     * attached; MeIsNull when the client has none.
     */
    fun attachMe(): Result2<Boolean> {
        val me = tinodeRepository.findTopic(ME_TOPIC) ?: return failure(ChatError.Topic.MeIsNull())
        return tinodeRepository.isSubscribedTo(me).toResult()
    }

    fun observeTopic(topicName: String): Flow<ChatTopic> = topicLocalDataSource.observeTopic(topicName).filterNotNull()

    fun observeTopics(): Flow<List<ChatTopic>> = topicLocalDataSource.observeTopics()

    suspend fun fetchChatTopic(topicName: String): ChatTopic? = topicLocalDataSource.findTopic(topicName)

    /** Joins the stored topic on the server; a topic not stored is NotFound. */
    suspend fun subscribe(topicName: String): Result2<Boolean> {
        val topic = topicLocalDataSource.findTopic(topicName) ?: return failure(ChatError.Topic.NotFound())
        return tinodeRepository.subscribeTopic(topic, false)
    }

    /** Joins the stored topic and gives it; a topic that could not be joined is NotSubscribed. */
    suspend fun attachTopic(topicName: String): Result2<ChatTopic> {
        val topic = topicLocalDataSource.findTopic(topicName) ?: return failure(ChatError.Topic.NotFound())
        val subscribed = tinodeRepository.subscribeTopic(topic, false)
        return if (subscribed is Result2.Success && subscribed.value) topic.toResult() else failure(ChatError.Topic.NotSubscribed())
    }

    /** A topic is open once the client has joined it. */
    fun isTopicOpen(topicName: String): Result2<Boolean> =
        (getTopic(topicName)?.let(tinodeRepository::isSubscribedTo) ?: false).toResult()

    suspend fun leaveTopic(topicName: String): Result2<Boolean> = tinodeRepository.leaveConversation(topicName, false)

    /** Marks the messages of other users read, on the client's topic and for the user's stored subscription. */
    suspend fun markMessagesRead(topicName: String, accountId: String, messages: List<MessageComposite>): Result2<Boolean> {
        val seqs = messages.filter { it.from != accountId && it.seq > 0 }.map { it.seq }
        if (seqs.isEmpty()) return false.toResult()
        getTopic(topicName)?.markMessagesRead(MsgRange.listToRanges(seqs), true)
        return subscriptionLocalDataSource.updateReadId(topicName, accountId, seqs.max()).toResult()
    }

    /** Marks the client's topic read up to its latest message. */
    fun sendAllRead(topicName: String) {
        getTopic(topicName)?.let { it.markMessagesRead(arrayOf(MsgRange(0, it.seq + 1)), true) }
    }

    suspend fun markRead(topicName: String): Boolean = topicLocalDataSource.markRead(topicName)

    suspend fun setLastRead(topicName: String, seqId: Int) {
        topicLocalDataSource.setReadId(topicName, seqId)
    }

    suspend fun markTopicUpdated(topicName: String) {
        topicLocalDataSource.markUpdated(topicName)
    }

    private companion object {
        const val ME_TOPIC = "me"
    }
}
