/*
 * Converts mention events to and from UserEventEntity under the MENTION key. The field layout is
 * the same as UserEventCommentMapper's; only the stored key differs.
 */
package app.userevent.mapper

import com.bravebex.evry.model.data.events.UserEventMention
import com.bravebex.evry.model.data.events.UserEventType
import com.bravebex.evry.model.local.entity.UserEventEntity
import com.bravebex.evry.model.mappers.BidirectionalMapper

class UserEventMentionMapper : BidirectionalMapper<UserEventMention, UserEventEntity> {
    override fun toEntity(mention: UserEventMention): UserEventEntity =
        UserEventEntity(
            mention.id, UserEventType.MENTION.key, mention.createdTs,
            mention.creator, mention.isRead, mention.resource, mention.comment,
            category = mention.category
        )

    /**
     * resource, comment and category are checked in that order, and the first null one throws
     * IllegalArgumentException. The positional order here is id, creator, createdAt, isRead.
     */
    override fun toModel(entity: UserEventEntity): UserEventMention =
        UserEventMention(
            entity.id, entity.creator, entity.createdAt, entity.isRead,
            entity.resource ?: throw IllegalArgumentException("resource can't be null"),
            entity.comment ?: throw IllegalArgumentException("comment can't be null"),
            entity.category ?: throw IllegalArgumentException("category can't be null")
        )
}
