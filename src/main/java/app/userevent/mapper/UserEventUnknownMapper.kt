/*
 * Converts UserEventUnknown events to and from UserEventEntity under the UNKNOWN key. Only id,
 * timestamp, creator, read flag and category are kept.
 */
package app.userevent.mapper

import com.bravebex.evry.model.data.events.UserEventType
import com.bravebex.evry.model.data.events.UserEventUnknown
import com.bravebex.evry.model.local.entity.UserEventEntity
import com.bravebex.evry.model.mappers.BidirectionalMapper

class UserEventUnknownMapper : BidirectionalMapper<UserEventUnknown, UserEventEntity> {
    override fun toEntity(unknown: UserEventUnknown): UserEventEntity =
        UserEventEntity(
            unknown.id,
            UserEventType.UNKNOWN.key,
            unknown.createdTs,
            unknown.creator,
            unknown.isRead,
            category = unknown.category
        )

    /**
     * Unlike the other mappers it has no throwing null checks: a null category simply becomes an
     * empty string.
     */
    override fun toModel(entity: UserEventEntity): UserEventUnknown =
        UserEventUnknown(
            entity.id, entity.creator, entity.createdAt, entity.isRead,
            entity.category ?: ""
        )
}
