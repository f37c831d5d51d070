package com.bravebex.chat.tinode.tinodesdk

import com.bravebex.chat.tinode.tinodesdk.model.Drafty
import com.bravebex.chat.tinode.tinodesdk.model.MsgGetMeta
import com.bravebex.chat.tinode.tinodesdk.model.ServerMessage

/**
 * Stand-in for the Tinode SDK's group or private topic (no registry serves the SDK). A topic is new
 * until its first message is published; publishing and fetching go through the client, which has no
 * server (see Tinode). Only the members the app calls.
 */
class ComTopic<DP>(tinode: Tinode?, name: String) : Topic<DP, Any?, DP, Any?>(tinode, name) {
    private var new = true

    val isNew: Boolean get() = new

    fun setNew(isNew: Boolean) {
        new = isNew
    }

    private var attached = false

    /** True once the server has confirmed the subscription. */
    val isAttached: Boolean get() = attached

    /** Joins the topic, giving its description and tags when it is new. */
    fun subscribe(description: Map<String, Any?>?, tags: Array<String>?): PromisedReply<ServerMessage<*, *, *, *>> =
        request().thenApply(object : PromisedReply.OnSuccessListener<ServerMessage<*, *, *, *>>() {
            override fun onSuccess(result: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {
                attached = true
                return null
            }
        })

    fun invite(uid: String): PromisedReply<ServerMessage<*, *, *, *>> = request()

    /** Leaves the topic; silent leaves without telling the other members. */
    fun leave(silent: Boolean): PromisedReply<ServerMessage<*, *, *, *>> = request()

    fun delete(hard: Boolean): PromisedReply<ServerMessage<*, *, *, *>> = request()

    fun publish(content: Drafty): PromisedReply<ServerMessage<*, *, *, *>> = request()

    fun getMetaGetBuilder() = MetaGetBuilder()

    fun getMeta(meta: MsgGetMeta): PromisedReply<ServerMessage<*, *, *, *>> = request()

    private fun request() = tinode?.send() ?: PromisedReply(NotConnectedException())

    /** Builds a metadata request; withData asks for the latest messages, up to limit. */
    class MetaGetBuilder {
        private var limit: Int? = null

        fun withData(limit: Int): MetaGetBuilder = apply { this.limit = limit }

        fun build() = MsgGetMeta(if (limit != null) "data" else "", limit)
    }
}
