package com.bravebex.chat.tinode.tinodesdk

import com.bravebex.chat.tinode.tinodesdk.model.ServerMessage

/**
 * Stand-in for the Tinode SDK's client (no registry serves the SDK). The chat server it would talk
 * to cannot be had, so it never connects: every request made through it fails with
 * NotConnectedException. Only the members the app calls.
 */
class Tinode {
    /** A stored or sent message. */
    interface Message : Storage.Message

    /** Picks topics out of the client's list. */
    interface TopicFilter<T> {
        fun isIncluded(t: T): Boolean
    }

    internal fun send(): PromisedReply<ServerMessage<*, *, *, *>> = PromisedReply(NotConnectedException())
}
