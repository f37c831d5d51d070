/*
 * Converts reaction events to and from UserEventEntity under the REACTION key, passing the
 * resource, reaction type and category by name.
 */
package app.userevent.mapper

import com.bravebex.evry.model.data.events.UserEventReaction
import com.bravebex.evry.model.data.events.UserEventType
import com.bravebex.evry.model.local.entity.UserEventEntity
import com.bravebex.evry.model.mappers.BidirectionalMapper

class UserEventReactionMapper : BidirectionalMapper<UserEventReaction, UserEventEntity> {
    override fun toEntity(reaction: UserEventReaction): UserEventEntity =
        UserEventEntity(
            reaction.id,
            UserEventType.REACTION.key,
            reaction.createdTs,
            reaction.creator,
            reaction.isRead,
            resource = reaction.resource,
            reactionType = reaction.reactionType,
            category = reaction.category
        )

    /**
     * Named arguments are evaluated as written, so reactionType is checked before resource, then
     * category. The first null one throws IllegalArgumentException; for example, a row missing
     * both reactionType and resource reports "reactionType can't be null".
     */
    override fun toModel(entity: UserEventEntity): UserEventReaction =
        UserEventReaction(
            entity.id, entity.creator, entity.createdAt, entity.isRead,
            reactionType = entity.reactionType ?: throw IllegalArgumentException("reactionType can't be null"),
            resource = entity.resource ?: throw IllegalArgumentException("resource can't be null"),
            category = entity.category ?: throw IllegalArgumentException("category can't be null")
        )
}
