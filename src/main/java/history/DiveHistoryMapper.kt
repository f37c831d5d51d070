package history

import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.model.local.entity.DiveHistory
import com.bravebex.evry.model.remote.v4.DiveWithResourceData

object DiveHistoryMapper {
    fun toDiveHistory(value: DiveWithResourceData) : DiveHistory {
        val resource = value.resource
        val dive = value.dive
        // A null resource gives empty strings and null webResourceData; createdTs is scaled by
        // 1000, so 1700 becomes 1700000.
        return DiveHistory(
            id = dive.id,
            commentTitle = dive.commentTitle,
            commentText = dive.text,
            resourcePreviewUrl = resource?.description.orEmpty(),
            resourceName = resource?.id.orEmpty(),
            resourceUrl = resource?.url.orEmpty(),
            ts = dive.createdTs * 1000,
            views = dive.viewCount,
            replies = dive.replyCount,
            rating = dive.score,
            webResourceData = (resource as? WebResource)?.contentMeta,
            user = dive.user
        )
    }
}
