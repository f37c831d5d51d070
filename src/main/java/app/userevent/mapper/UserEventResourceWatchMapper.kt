/*
 * Converts resource-watch events to and from UserEventEntity under the RESOURCE_WATCH key, keeping
 * the watched resource and its watch count.
 */
package app.userevent.mapper

import com.bravebex.evry.model.data.events.UserEventResourceWatch
import com.bravebex.evry.model.data.events.UserEventType
import com.bravebex.evry.model.local.entity.UserEventEntity
import com.bravebex.evry.model.mappers.BidirectionalMapper

class UserEventResourceWatchMapper : BidirectionalMapper<UserEventResourceWatch, UserEventEntity> {
    /**
     * resource goes into the sixth positional slot, the one UserEventCommentMapper uses for
     * resource. watchCount and category are passed by name.
     */
    override fun toEntity(watch: UserEventResourceWatch): UserEventEntity =
        UserEventEntity(
            watch.id,
            UserEventType.RESOURCE_WATCH.key,
            watch.createdTs,
            watch.creator,
            watch.isRead,
            watch.resource,
            watchCount = watch.watchCount,
            category = watch.category
        )

    /**
     * resource, watchCount and category must be non-null and are checked in that order; the first
     * null one throws IllegalArgumentException.
     */
    override fun toModel(entity: UserEventEntity): UserEventResourceWatch =
        UserEventResourceWatch(
            entity.id, entity.creator, entity.createdAt, entity.isRead,
            entity.resource ?: throw IllegalArgumentException("resource can't be null"),
            entity.watchCount?: throw IllegalArgumentException("watchCount can't be null"),
            entity.category ?: throw IllegalArgumentException("category can't be null")
        )
}
