package com.bravebex.evry.model.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.feed.Resource
import com.bravebex.evry.model.data.CommentVoteData
import com.bravebex.evry.model.data.Feed
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.data.comments.Comment

/**
 * One stored user event of any type. `type` names the event kind; the nullable columns hold the
 * fields of the kinds that have them, and stay null for the others.
 */
@Entity(tableName = "UserEvent", indices = [Index("createdAt")])
data class UserEventEntity(
    @PrimaryKey val id: String,
    val type: String,
    val createdAt: Long,
    val creator: User,
    val isRead: Boolean,
    val resource: Resource? = null,
    val comment: Comment? = null,
    val name: String? = null,
    val text: String? = null,
    val title: String? = null,
    val deck: Feed? = null,
    val status: String? = null,
    val reason: String? = null,
    val dateTs: Long? = null,
    val userTarget: User? = null,
    @ColumnInfo(name = "isAccepted") val accepted: Boolean? = null,
    val reactionType: String? = null,
    val watchCount: Int? = null,
    val category: String? = null,
    val votes: CommentVoteData? = null,
    val previewUrl: String? = null,
    val latestVoters: List<User>? = null,
    val chatId: String? = null
)
