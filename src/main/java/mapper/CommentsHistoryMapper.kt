/*
 * Flattens a comment and its optional resource into one CommentsHistory row. When the resource is
 * absent, its url fields become empty strings and contentMeta stays null.
 */
package mapper

import com.bravebex.evry.model.local.entity.CommentsHistory
import com.bravebex.evry.model.remote.v4.CommentWithResourceData

object CommentsHistoryMapper {
    fun toCommentsHistory(value: CommentWithResourceData): CommentsHistory {
        val resource = value.resource
        val comment = value.comment
        // commentedTime is createdTs times 1000, so 42 becomes 42000.
        return CommentsHistory(
            id = comment.id,
            resourceUrl = resource?.url.orEmpty(),
            resourceId = value.resourceId,
            commentedTime = comment.createdTs * 1000,
            comment = comment.text,
            commentTitle = comment.commentTitle,
            previewUrl = resource?.previewUrl.orEmpty(),
            pointsCount = comment.score,
            repliesCount = comment.replyCount,
            contentMeta = resource?.contentMeta
        )
    }
}
