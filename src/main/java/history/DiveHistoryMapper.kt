/*
 * Converts a remote dive paired with its optional resource into a local DiveHistory entity,
 * copying dive fields directly and taking preview, id and URL from the resource.
 */
package history

import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.model.local.entity.DiveHistory
import com.bravebex.evry.model.remote.v4.DiveWithResourceData

object DiveHistoryMapper {
    /**
     * The dive's score becomes pointsCount, and contentMeta is kept only when the resource is a
     * WebResource; any other resource type also yields null.
     */
    fun toDiveHistory(value: DiveWithResourceData) : DiveHistory {
        val resource = value.resource
        val dive = value.dive
        // A null resource gives empty strings and null contentMeta; createdTs is scaled by
        // 1000, so 1700 becomes 1700000.
        return DiveHistory(
            id = dive.id,
            title = dive.commentTitle,
            text = dive.text,
            previewUrl = resource?.previewUrl.orEmpty(),
            resourceId = resource?.id.orEmpty(),
            resourceUrl = resource?.url.orEmpty(),
            createdTs = dive.createdTs * 1000,
            viewCount = dive.viewCount,
            replyCount = dive.replyCount,
            pointsCount = dive.score,
            contentMeta = (resource as? WebResource)?.contentMeta,
            user = dive.user
        )
    }
}
