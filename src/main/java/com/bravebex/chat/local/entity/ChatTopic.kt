package com.bravebex.chat.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bravebex.chat.model.data.StatusData
import com.bravebex.chat.tinode.tindroid.media.VxCard
import com.bravebex.chat.tinode.tinodesdk.ComTopic
import com.bravebex.chat.tinode.tinodesdk.Tinode
import com.bravebex.chat.tinode.tinodesdk.Topic

/**
 * A chat topic with its message counters, access modes and the current user's flags in it.
 */
@Entity(tableName = "chatTopic")
data class ChatTopic(
    @PrimaryKey
    val name: String,
    val chatStatus: StatusData,
    val type: Int,
    val chatTitle: String,
    val isVisible: Boolean,
    val createdTimestamp: Long,
    val updatedTimestamp: Long?,
    val readId: Int,
    val receivedId: Int,
    val chatSequenceId: Int,
    val maxDeletedId: Int,
    val lastDeletedId: Int,
    val userAccessMode: String,
    val defaultUserAccessMode: String,
    val lastUsedTime: Long,
    val minReceivedSequenceId: Int,
    val maxReceivedSequenceId: Int,
    val nextUnsentSequence: Int,
    val tagArray: String?,
    val meTopicCredentials: String?,
    val publicDescription: String?,
    val privateDescription: String?,
    val lastReadingPosition: Int,
    val isAttached: Boolean,
    val chatIsOnline: Boolean,
    val chatIsMuted: Boolean,
    val isOwner: Boolean,
    val isReader: Boolean,
    val isWriter: Boolean,
    val isJoiner: Boolean,
    val isDeleter: Boolean,
    val isArchived: Boolean,
) {
    /** The lowest and highest message ids stored on the device. */
    val minLocalSeq get() = minReceivedSequenceId
    val maxLocalSeq get() = maxReceivedSequenceId

    /** The topic's latest message id and its latest deletion id. */
    fun getSeq() = chatSequenceId
    fun getDelId() = maxDeletedId

    companion object {
        /** The stored topic as a client topic of the given client, at its latest message id. */
        fun toTopic(entity: ChatTopic, tinode: Tinode): Topic<*, *, *, *> =
            ComTopic<VxCard>(tinode, entity.name).apply { seq = entity.chatSequenceId }
    }
}
