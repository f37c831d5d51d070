/*
 * Converts comment events to and from UserEventEntity under the COMMENT type key, storing
 * resource, comment text and category.
 */
package app.userevent.mapper

import com.bravebex.evry.model.data.events.UserEventComment
import com.bravebex.evry.model.data.events.UserEventType
import com.bravebex.evry.model.local.entity.UserEventEntity
import com.bravebex.evry.model.mappers.BidirectionalMapper

class UserEventCommentMapper : BidirectionalMapper<UserEventComment, UserEventEntity> {
    override fun toEntity(comment: UserEventComment): UserEventEntity =
        UserEventEntity(
            comment.id, UserEventType.COMMENT.key, comment.createdTs,
            comment.creator, comment.isRead, comment.resource, comment.comment,
            category = comment.category
        )

    /**
     * Does not read the type key, so any row of another type with these fields set would also map
     * without error. resource, comment and category are checked in that order, and the first null
     * one throws IllegalArgumentException.
     */
    override fun toModel(entity: UserEventEntity): UserEventComment =
        UserEventComment(
            entity.id, entity.creator, entity.createdAt, entity.isRead,
            entity.resource ?: throw IllegalArgumentException("resource can't be null"),
            entity.comment ?: throw IllegalArgumentException("comment can't be null"),
            entity.category ?: throw IllegalArgumentException("category can't be null")
        )
}
