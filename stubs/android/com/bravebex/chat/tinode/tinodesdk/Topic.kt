package com.bravebex.chat.tinode.tinodesdk

import com.bravebex.chat.tinode.tinodesdk.model.MsgRange
import com.bravebex.chat.tinode.tinodesdk.model.MsgServerData
import com.bravebex.chat.tinode.tinodesdk.model.Subscription
import java.util.Date

/**
 * Stand-in for the Tinode SDK's topic (no registry serves the SDK): a conversation known by its name,
 * with the latest message id it has seen, the highest id read and when each sender was last seen.
 * Only the members the app calls.
 */
open class Topic<DP, DR, SP, SR>(val tinode: Tinode?, val name: String) {
    var seq: Int = 0
    var read: Int = 0
        private set
    private val lastSeen = HashMap<String, Date>()
    private val subscriptions = HashMap<String, Subscription<*, *>>()

    /** The subscription of a user, once the server has listed it. */
    fun getSubscription(uid: String): Subscription<*, *>? = subscriptions[uid]

    fun onSenderSeen(from: String?) {
        if (from != null) lastSeen[from] = Date()
    }

    fun onDataReceived(msg: MsgServerData) {
        if (msg.seq > seq) seq = msg.seq
    }

    /** Moves the read mark up to the end of the ranges when read is true. */
    fun markMessagesRead(ranges: Array<MsgRange>, read: Boolean) {
        val last = ranges.maxOfOrNull { it.upper - 1 } ?: return
        if (read && last > this.read) this.read = last
    }
}
