/*
 * Holds one chat message as a Tinode MsgServerData extended with local-store fields (row id, text,
 * local and server ids, sync status) and an optional sender user. The three secondary constructors
 * fill it from a raw server packet, a stored MessageEntity, or a MessageView row joined with its
 * user. Only the entity and view paths set the local fields, and they decode head and content
 * through AccessModeCodec. Equality compares the local fields and the user.
 */
package com.bravebex.chat.model.data

import com.bravebex.chat.local.util.AccessModeCodec
import com.bravebex.chat.tinode.tinodesdk.Tinode
import com.bravebex.chat.tinode.tinodesdk.model.Drafty
import com.bravebex.chat.tinode.tinodesdk.model.MsgServerData
import entity.ChatFulldiveUser
import entity.MessageEntity
import entity.MessageView
import java.util.Date

class MessageComposite() : MsgServerData(), Tinode.Message {
    var user: ChatFulldiveUser? = null
    /**
     * Stays -1 when the instance is built from server data rather than from a stored row.
     */
    var messageId: Long = -1
        private set
    var text: String = ""
    var localId: Int? = null
        private set
    private var serverId: Int? = null
    var status: StatusData? = null
        private set

    /**
     * False while status is null, which is the case for instances built from a raw server packet.
     */
    val isSynced get() = status === StatusData.SYNCED

    /**
     * Returns the store row id, not the server seq, so it is -1 for server-built instances.
     */
    override fun getId(): Long {
        return messageId
    }

    override fun getHead(): Map<String, Any>? {
        return head
    }

    override fun getContent(): Drafty? {
        return content
    }

    // The user is compared but deliberately left out of the hash
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MessageComposite
        if (messageId != other.messageId) return false
        if (text != other.text) return false
        if (status != other.status) return false
        if (localId != other.localId) return false
        if (serverId != other.serverId) return false
        if (user != other.user) return false
        return true
    }

    /**
     * Hashes only fields that equals also compares, so any two equal instances still produce the
     * same hash.
     */
    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        // A null localId adds the same amount as a localId of 0.
        result = 31 * result + (localId ?: 0)
        result = 31 * result + (serverId ?: 0)
        return result
    }

    /**
     * Copies only the protocol fields, leaving text empty and status null.
     */
    constructor(msgServerData: MsgServerData): this() {
        this.topic = msgServerData.topic
        this.head = msgServerData.head
        this.from = msgServerData.from
        this.ts = msgServerData.ts
        this.seq = msgServerData.seq
        this.content = msgServerData.content
    }

    constructor(entity: MessageEntity) : this() {
        messageId = entity.id
        text = entity.text
        localId = entity.localId
        serverId = entity.serverId
        status = entity.status
        from = entity.from
        // The entity keeps ts as epoch milliseconds, and a null value stays null here.
        ts = entity.ts?.let { Date(it) }
        seq = entity.seq
        head = AccessModeCodec.decode(entity.head)
        content = AccessModeCodec.decode(entity.content)
    }

    /**
     * Fills the same fields in the same way as the MessageEntity constructor, reading them from
     * the view's embedded entity.
     */
    constructor(composite: MessageView) : this() {
        messageId = composite.entity.id
        text = composite.entity.text
        localId = composite.entity.localId
        serverId = composite.entity.serverId
        status = composite.entity.status
        from = composite.entity.from
        ts = composite.entity.ts?.let { Date(it) }
        seq = composite.entity.seq
        head = AccessModeCodec.decode(composite.entity.head)
        content = AccessModeCodec.decode(composite.entity.content)
        // Copies the joined user row into a new ChatFulldiveUser. The user stays null when the
        // view has none.
        user = composite.user?.let {
            it.copy()
        }
    }
}
