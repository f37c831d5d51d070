package com.bravebex.chat.tinode.tinodesdk

import com.bravebex.chat.tinode.tinodesdk.model.ServerMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Stand-in for the Tinode SDK's client (no registry serves the SDK). The chat server it would talk
 * to cannot be had, so it never connects: every request made through it fails with
 * NotConnectedException, and it is never signed in. It keeps the topics made on the device and the
 * connection listeners. Only the members the app calls.
 */
class Tinode {
    /** A stored or sent message. */
    interface Message : Storage.Message

    /** Picks topics out of the client's list. */
    interface TopicFilter<T> {
        fun isIncluded(t: T): Boolean
    }

    private val topics = LinkedHashMap<String, Topic<*, *, *, *>>()
    private val listeners = ArrayList<ConnectionListener>()
    private val connected = MutableStateFlow(false)
    private var newTopicCount = 0

    val isConnected: Boolean get() = connected.value
    val isAuthenticated: Boolean get() = false
    val connectionState: StateFlow<Boolean> get() = connected

    fun addConnectionListener(listener: ConnectionListener) {
        listeners.add(listener)
    }

    /** Tries to reach the server; there is none, so the reply is NotConnectedException. */
    fun connect(): PromisedReply<ServerMessage<*, *, *, *>> = send()

    fun disconnect() {
        connected.value = false
    }

    fun setDeviceToken(token: String): PromisedReply<ServerMessage<*, *, *, *>> = send()

    fun loginToken(token: String): PromisedReply<ServerMessage<*, *, *, *>> = send()

    /** Signs out and forgets the topics. */
    fun logout() {
        topics.clear()
        disconnect()
    }

    /** The next message from the server; blocking or not, none arrives without a connection. */
    fun nextMessage(blocking: Boolean): PromisedReply<ServerMessage<*, *, *, *>> = send()

    fun getTopic(name: String): Topic<*, *, *, *>? = topics[name]

    fun <T : Topic<*, *, *, *>> getFilteredTopics(filter: TopicFilter<T>?): Collection<T> =
        topics.values.map { it as T }.filter { filter == null || filter.isIncluded(it) }

    /** A group topic under a name of its own until the server gives it one. */
    fun <DP> newGroupTopic(): ComTopic<DP> = newComTopic("new" + ++newTopicCount)

    /** A topic of the given name that the client keeps from now on. */
    fun <DP> newComTopic(name: String): ComTopic<DP> = ComTopic<DP>(this, name).also { topics[name] = it }

    internal fun send(): PromisedReply<ServerMessage<*, *, *, *>> = PromisedReply(NotConnectedException())
}
