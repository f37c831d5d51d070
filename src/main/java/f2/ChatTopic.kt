package f2

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bravebex.chat.model.data.StatusData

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
)
