/*
 * Converts achievement events to and from the shared UserEventEntity row, storing the ACHIEVEMENT
 * type key; the two methods share no state.
 */
package app.userevent.mapper

import com.bravebex.evry.model.data.events.UserEventAchievement
import com.bravebex.evry.model.data.events.UserEventType
import com.bravebex.evry.model.local.entity.UserEventEntity
import com.bravebex.evry.model.mappers.BidirectionalMapper

class UserEventAchievementMapper : BidirectionalMapper<UserEventAchievement, UserEventEntity> {
    /**
     * The two nulls fill the positional slots that UserEventCommentMapper uses for resource and
     * comment. Fields not passed keep the constructor defaults.
     */
    override fun toEntity(achievement: UserEventAchievement): UserEventEntity =
        UserEventEntity(
            achievement.id,
            UserEventType.ACHIEVEMENT.key,
            achievement.createdTs,
            achievement.creator,
            achievement.isRead,
            null,
            null,
            achievement.name,
            achievement.text,
            achievement.title,
            category = achievement.category,
            previewUrl = achievement.previewUrl
        )

    /**
     * Ignores the stored type key. name, text, title and category are checked in that order, so a
     * row with only text null throws "text can't be null". A null previewUrl reads back as an
     * empty string instead of failing.
     */
    override fun toModel(entity: UserEventEntity): UserEventAchievement =
        UserEventAchievement(
            id = entity.id,
            createdTs = entity.createdAt,
            creator = entity.creator,
            isRead = entity.isRead,
            name = entity.name ?: throw IllegalArgumentException("name can't be null"),
            text = entity.text ?: throw IllegalArgumentException("text can't be null"),
            title = entity.title ?: throw IllegalArgumentException("title can't be null"),
            category = entity.category ?: throw IllegalArgumentException("category can't be null"),
            previewUrl = entity.previewUrl ?: ""
        )
}
