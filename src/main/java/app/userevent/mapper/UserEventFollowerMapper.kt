/*
 * Converts follower events to and from UserEventEntity under the FOLLOWER key, renaming targetUser
 * to userTarget and isAccepted to accepted on the way in, and back again.
 */
package app.userevent.mapper

import com.bravebex.evry.model.data.events.UserEventFollower
import com.bravebex.evry.model.data.events.UserEventType
import com.bravebex.evry.model.local.entity.UserEventEntity
import com.bravebex.evry.model.mappers.BidirectionalMapper

class UserEventFollowerMapper : BidirectionalMapper<UserEventFollower, UserEventEntity> {
    override fun toEntity(follower: UserEventFollower): UserEventEntity =
        UserEventEntity(
            follower.id,
            UserEventType.FOLLOWER.key,
            follower.createdTs,
            follower.creator,
            follower.isRead,
            userTarget = follower.targetUser,
            accepted = follower.isAccepted,
            category = follower.category
        )

    /**
     * The model constructor takes creator before createdAt, unlike the entity. userTarget,
     * accepted and category are required, and a null accepted is reported under the model name
     * isAccepted.
     */
    override fun toModel(entity: UserEventEntity): UserEventFollower =
        UserEventFollower(
            entity.id, entity.creator, entity.createdAt, entity.isRead,
            entity.userTarget ?: throw IllegalArgumentException("userTarget can't be null"),
            entity.accepted ?: throw IllegalArgumentException("isAccepted can't be null"),
            entity.category ?: throw IllegalArgumentException("category can't be null")
        )
}
