/*
 * Converts comment-vote events to and from UserEventEntity under the COMMENT_VOTE key, carrying
 * the vote counts and latest voters beside the comment fields.
 */
package app.userevent.mapper

import com.bravebex.evry.model.data.CommentVoteData
import com.bravebex.evry.model.data.events.UserEventCommentVote
import com.bravebex.evry.model.data.events.UserEventType
import com.bravebex.evry.model.local.entity.UserEventEntity
import com.bravebex.evry.model.mappers.BidirectionalMapper

class UserEventCommentVoteMapper : BidirectionalMapper<UserEventCommentVote, UserEventEntity> {
    /**
     * resource and comment go in by position, in the same slots UserEventCommentMapper uses.
     * latestVoters, category and votes are passed by name.
     */
    override fun toEntity(commentVote: UserEventCommentVote): UserEventEntity =
        UserEventEntity(
            commentVote.id,
            UserEventType.COMMENT_VOTE.key,
            commentVote.createdTs,
            commentVote.creator,
            commentVote.isRead,
            commentVote.resource,
            commentVote.comment,
            latestVoters = commentVote.latestVoters,
            category = commentVote.category,
            votes = commentVote.votes
        )

    /**
     * resource, comment and category are required and checked in that order. A missing votes value
     * falls back to CommentVoteData(0, 0) and a missing latestVoters to an empty list, so a row
     * with only the required fields still maps.
     */
    override fun toModel(entity: UserEventEntity): UserEventCommentVote =
        UserEventCommentVote(
            id = entity.id,
            createdTs = entity.createdAt,
            creator = entity.creator,
            isRead = entity.isRead,
            resource = entity.resource ?: throw IllegalArgumentException("resource can't be null"),
            comment = entity.comment ?: throw IllegalArgumentException("comment can't be null"),
            category = entity.category ?: throw IllegalArgumentException("category can't be null"),
            votes = entity.votes ?: CommentVoteData(0,0),
            latestVoters = entity.latestVoters ?: emptyList()
        )
}
