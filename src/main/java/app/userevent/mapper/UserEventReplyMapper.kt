/*
 * Converts reply events to and from UserEventEntity under the REPLY key, with the same layout as
 * comment and mention events. The parameter named comment holds a UserEventReply.
 */
package app.userevent.mapper

import com.bravebex.evry.model.data.events.UserEventReply
import com.bravebex.evry.model.data.events.UserEventType
import com.bravebex.evry.model.local.entity.UserEventEntity
import com.bravebex.evry.model.mappers.BidirectionalMapper

class UserEventReplyMapper : BidirectionalMapper<UserEventReply, UserEventEntity> {
    override fun toEntity(comment: UserEventReply): UserEventEntity =
        UserEventEntity(
            comment.id, UserEventType.REPLY.key, comment.createdTs,
            comment.creator, comment.isRead, comment.resource, comment.comment,
            category = comment.category
        )

    /**
     * resource, comment and category are required and checked in that order. The stored key is not
     * read, so the caller decides that this row is a reply.
     */
    override fun toModel(entity: UserEventEntity): UserEventReply =
        UserEventReply(
            entity.id, entity.creator, entity.createdAt, entity.isRead,
            entity.resource ?: throw IllegalArgumentException("resource can't be null"),
            entity.comment ?: throw IllegalArgumentException("comment can't be null"),
            entity.category ?: throw IllegalArgumentException("category can't be null")
        )
}
