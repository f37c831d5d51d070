/*
 * Converts deck status-change events to and from UserEventEntity under the DECK_STATUS_CHANGE key.
 * Only the five leading fields go by position; the deck-specific ones go by name.
 */
package app.userevent.mapper

import com.bravebex.evry.model.data.events.UserEventDeckStatusChange
import com.bravebex.evry.model.data.events.UserEventType
import com.bravebex.evry.model.local.entity.UserEventEntity
import com.bravebex.evry.model.mappers.BidirectionalMapper

class UserEventDeckStatusChangeMapper : BidirectionalMapper<UserEventDeckStatusChange, UserEventEntity> {
    /**
     * Fields not named here keep the UserEventEntity constructor defaults.
     */
    override fun toEntity(statusChange: UserEventDeckStatusChange): UserEventEntity =
        UserEventEntity(
            statusChange.id,
            UserEventType.DECK_STATUS_CHANGE.key,
            statusChange.createdTs,
            statusChange.creator,
            statusChange.isRead,
            deck = statusChange.deck,
            status = statusChange.status,
            reason = statusChange.reason,
            dateTs = statusChange.dateTs,
            category = statusChange.category
        )

    /**
     * deck, reason, status, dateTs and category must all be non-null. They are checked in that
     * order, which differs from toEntity's, so a row missing both status and reason reports
     * "reason can't be null".
     */
    override fun toModel(entity: UserEventEntity): UserEventDeckStatusChange =
        UserEventDeckStatusChange(
            id = entity.id,
            createdTs = entity.createdAt,
            creator = entity.creator,
            isRead = entity.isRead,
            deck = entity.deck ?: throw IllegalArgumentException("deck can't be null"),
            reason = entity.reason ?: throw IllegalArgumentException("reason can't be null"),
            status = entity.status ?: throw IllegalArgumentException("status can't be null"),
            dateTs = entity.dateTs ?: throw IllegalArgumentException("dateTs can't be null"),
            category = entity.category ?: throw IllegalArgumentException("category can't be null")
        )
}
