package f2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bravebex.chat.model.data.StatusData

/**
 * A chat message row. A deletion marker has no content, and its sequenceId..highRange is the
 * deleted range.
 */
@Entity(tableName = "chatMessages")
data class MessageEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "localMessageId")
    val id: Long = 0,
    val topicName: String,
    val status: StatusData,
    @ColumnInfo(name = "senderUid")
    val userId: String?,
    val timestamp: Long?,
    val sequenceId: Int,
    val highRange: Int?,
    val deletionId: Int?,
    @ColumnInfo(name = "header")
    val head: String?,
    val content: String?,
)
