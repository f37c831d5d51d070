package com.bravebex.chat.model.remote

import android.graphics.Bitmap
import com.bravebex.chat.tinode.tindroid.media.VxCard
import com.bravebex.chat.tinode.tinodesdk.ComTopic
import com.bravebex.chat.tinode.tinodesdk.ConnectionListener
import com.bravebex.chat.tinode.tinodesdk.PromisedReply
import com.bravebex.chat.tinode.tinodesdk.Tinode
import com.bravebex.chat.tinode.tinodesdk.model.ServerMessage
import com.bravebex.chat.local.entity.ChatTopic
import kotlinx.coroutines.flow.Flow

/**
 * The chat client as the repositories use it: the connection, the sign-in with the Bravebex token and
 * the topics the client knows. A call that needs the server's answer waits for it and throws the
 * client's error when there is none.
 */
class RemoteDataSourceProvider(private val tinode: Tinode) {
    fun isReady(): Boolean = tinode.isConnected && tinode.isAuthenticated

    fun isAuthenticated(): Boolean = tinode.isAuthenticated

    fun isConnected(): Boolean = tinode.isConnected

    fun logout() = tinode.logout()

    fun disconnect() = tinode.disconnect()

    /** Starts a new connection attempt; its outcome reaches the connection listeners. */
    fun reconnect() {
        tinode.connect()
    }

    fun addConnectionListener(connectionListener: ConnectionListener) = tinode.addConnectionListener(connectionListener)

    fun observeConnectionState(): Flow<Boolean> = tinode.connectionState

    fun nextServerMessage(blocking: Boolean): PromisedReply<ServerMessage<*, *, *, *>> = tinode.nextMessage(blocking)

    /** Creates the group with its title, description, avatar, privacy and tags, invites the members and gives its name. */
    fun createGroupTopic(title: String, bitmap: Bitmap?, subtitle: String, isPrivate: Boolean, tags: Array<String>, members: Array<String>): String {
        val topic = tinode.newGroupTopic<VxCard>()
        val description = mapOf("title" to title, "subtitle" to subtitle, "photo" to bitmap, "private" to isPrivate)
        topic.subscribe(description, tags).getResult()
        members.forEach { topic.invite(it).getResult() }
        return topic.name
    }

    @Suppress("UNCHECKED_CAST")
    fun getTopic(topicName: String): ComTopic<VxCard>? = tinode.getTopic(topicName) as? ComTopic<VxCard>

    fun findTopic(topicName: String): ComTopic<VxCard>? = getTopic(topicName)

    @Suppress("UNCHECKED_CAST")
    fun getTopicsByFilter(filter: Tinode.TopicFilter<*>?): Collection<ComTopic<VxCard>> =
        tinode.getFilteredTopics(filter as Tinode.TopicFilter<ComTopic<VxCard>>?)

    /** False when the client does not know the topic; otherwise true once the server let the user go. */
    fun leaveConversation(topic: String, silent: Boolean): Boolean {
        val comTopic = getTopic(topic) ?: return false
        comTopic.leave(silent).getResult()
        return true
    }

    /** A topic is stored on the server once it is no longer new. */
    fun isTopicPersisted(comTopic: ComTopic<VxCard>): Boolean = !comTopic.isNew

    fun hasSubscription(topicName: String, userUid: String): Boolean =
        getTopic(topicName)?.getSubscription(userUid) != null

    fun isSubscribedTo(topic: ComTopic<VxCard>): Boolean = topic.isAttached

    fun deleteTopic(topic: ComTopic<VxCard>) {
        topic.delete(true).getResult()
    }

    /**
     * Subscribes to the topic; with onlyStrict only a topic the client already knows, else false.
     */
    fun subscribeTopic(topic: ChatTopic, onlyStrict: Boolean): Boolean {
        val comTopic = getTopic(topic.name) ?: if (onlyStrict) return false else tinode.newComTopic<VxCard>(topic.name)
        comTopic.subscribe(null, null).getResult()
        return true
    }

    fun setDeviceToken(token: String) {
        tinode.setDeviceToken(token).getResult()
    }

    fun loginWithToken(bravebexToken: String): Boolean = tinode.loginToken(bravebexToken).getResult() != null
}
