/*
 * Forms a single facade over the chat connection. Nearly every call passes straight to the remote
 * provider for connection, login, subscription and topic work, while the local data source holds
 * the device token and cached topics. leaveConversation is the one method that touches both sides:
 * it leaves remotely and then removes the cached topic when the leave succeeds. reconnect and
 * nextServerMessage are both @Synchronized on the repository instance, so the two never run at the
 * same time on one repository. Callers get Result2 values where the remote or local call is
 * wrapped with toResult, and the raw provider value elsewhere.
 */
package com.bravebex.chat.model.repository

import android.graphics.Bitmap
import com.bravebex.chat.model.local.TinodeLocalDataSource
import com.bravebex.chat.model.remote.RemoteDataSourceProvider
import com.bravebex.chat.tinode.tindroid.media.VxCard
import com.bravebex.chat.tinode.tinodesdk.ComTopic
import com.bravebex.chat.tinode.tinodesdk.ConnectionListener
import com.bravebex.chat.tinode.tinodesdk.PromisedReply
import com.bravebex.chat.tinode.tinodesdk.Tinode.TopicFilter
import com.bravebex.chat.tinode.tinodesdk.Topic
import com.bravebex.chat.tinode.tinodesdk.model.ServerMessage
import com.bravebex.chat.local.entity.ChatTopic
import result.Result2
import result.toResult

class TinodeRepository(
    private val tinodeRemoteDataSource: RemoteDataSourceProvider,
    private val tinodeLocalDataSource: TinodeLocalDataSource
) {
    /**
     * Computed by a getter, so the provider is queried again on every read and nothing is cached
     * here.
     */
    val isReady
        get() = tinodeRemoteDataSource.isReady()

    val isAuthenticated
        get() = tinodeRemoteDataSource.isAuthenticated()

    fun logout() {
        tinodeRemoteDataSource.logout()
    }

    fun createGroupTopic(
        title: String,
        bitmap: Bitmap?,
        subtitle: String,
        isPrivate: Boolean,
        tags: Array<String>,
        members: Array<String>
    ): Result2<String> {
        return tinodeRemoteDataSource
                .createGroupTopic(title, bitmap, subtitle, isPrivate, tags, members)
                .toResult()
    }

    fun getTopic(topicName: String) = tinodeRemoteDataSource.getTopic(topicName)

    fun observeConnectionState() = tinodeRemoteDataSource.observeConnectionState()

    fun addConnectionListener(connectionListener: ConnectionListener) {
        tinodeRemoteDataSource.addConnectionListener(connectionListener)
    }

    /**
     * Locks on this repository instance, the same monitor nextServerMessage uses, so a reconnect
     * cannot overlap with reading the next server message.
     */
    @Synchronized
    fun reconnect() {
        tinodeRemoteDataSource.reconnect()
    }

    fun isConnected(): Boolean {
        return tinodeRemoteDataSource.isConnected()
    }

    fun disconnect() {
        tinodeRemoteDataSource.disconnect()
    }

    @Synchronized
    fun nextServerMessage(blocking: Boolean): PromisedReply<ServerMessage<*, *, *, *>> {
        return tinodeRemoteDataSource.nextServerMessage(blocking)
    }

    fun getTopicsByFilter(filter: TopicFilter<*>?): Collection<ComTopic<VxCard>> {
        return tinodeRemoteDataSource.getTopicsByFilter(filter)
    }

    /**
     * Clears only the local data source. The remote session and its connection are left as they
     * are.
     */
    fun clearLocalCache() = tinodeLocalDataSource.deleteAll()

    fun sendDeviceToken() {
        // The token is sent only when the local source returns a non-null one. Otherwise the call
        // does nothing.
        tinodeLocalDataSource.getDeviceToken()?.let(tinodeRemoteDataSource::setDeviceToken)
    }

    suspend fun leaveConversation(topic: String, silent: Boolean) =
        tinodeRemoteDataSource.leaveConversation(topic, silent)
            .toResult()
            .map { isSuccess ->
                if (isSuccess) {
                    // The cached topic is deleted only after the remote leave reports true. A
                    // false result leaves the local cache untouched and is passed through
                    // unchanged.
                    tinodeLocalDataSource.deleteTopic(topic)
                }
                isSuccess
            }

    fun isTopicPersisted(comTopic: ComTopic<VxCard>) =
        tinodeRemoteDataSource.isTopicPersisted(comTopic)

    fun hasSubscription(topicName: String, userUid: String) =
        tinodeRemoteDataSource.hasSubscription(topicName, userUid)

    fun isNewTopic(topic: Topic<*, *, *, *>): Result2<Boolean> {
        return tinodeLocalDataSource.isNewTopic(topic).toResult()
    }

    fun isSubscribedTo(topic: ComTopic<VxCard>) =
        tinodeRemoteDataSource.isSubscribedTo(topic)

    fun deleteTopic(topic: ComTopic<VxCard>) {
        tinodeRemoteDataSource.deleteTopic(topic)
    }

    suspend fun deleteLocalTopic(topicName: String?) {
        // A null topic name skips the local delete entirely.
        topicName?.let { tinodeLocalDataSource.deleteTopic(it) }
    }

    fun subscribeTopic(
        topic: ChatTopic,
        onlyStrict: Boolean
    ): Result2<Boolean> {
        return tinodeRemoteDataSource.subscribeTopic(topic, onlyStrict).toResult()
    }

    fun findTopic(topicName: String) = tinodeRemoteDataSource.findTopic(topicName)

    fun loginWithToken(bravebexToken: String): Result2<Boolean> {
        return tinodeRemoteDataSource.loginWithToken(bravebexToken).toResult()
    }
}
