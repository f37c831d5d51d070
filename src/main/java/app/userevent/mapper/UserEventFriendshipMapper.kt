/*
 * Converts friendship events to and from UserEventEntity under the FRIENDSHIP key. It stores the
 * same target-user and category fields as UserEventFollowerMapper, but no accepted flag.
 */
package app.userevent.mapper

import com.bravebex.evry.model.data.events.UserEventFriendship
import com.bravebex.evry.model.data.events.UserEventType
import com.bravebex.evry.model.local.entity.UserEventEntity
import com.bravebex.evry.model.mappers.BidirectionalMapper

class UserEventFriendshipMapper : BidirectionalMapper<UserEventFriendship, UserEventEntity> {
    override fun toEntity(friendship: UserEventFriendship): UserEventEntity =
        UserEventEntity(
            friendship.id,
            UserEventType.FRIENDSHIP.key,
            friendship.createdTs,
            friendship.creator,
            friendship.isRead,
            userTarget = friendship.targetUser,
            category = friendship.category
        )

    /**
     * userTarget and category must both be non-null, with userTarget checked first. The stored
     * type key is not read, so any row with these fields set converts.
     */
    override fun toModel(entity: UserEventEntity): UserEventFriendship =
        UserEventFriendship(
            entity.id, entity.creator, entity.createdAt, entity.isRead,
            entity.userTarget ?: throw IllegalArgumentException("userTarget can't be null"),
            entity.category ?: throw IllegalArgumentException("category can't be null")
        )
}
