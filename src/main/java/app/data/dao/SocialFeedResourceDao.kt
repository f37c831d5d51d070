/*
 * Caches feed resources per sourceId, with a capped read and a delete of all rows for one source.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.SocialFeedResourceEntity
import io.reactivex.Single

@Dao
interface SocialFeedResourceDao : EntityDao<SocialFeedResourceEntity> {

    /**
     * There is no ORDER BY, so which rows LIMIT keeps is not defined.
     */
    @Query("SELECT * FROM SocialFeedResource WHERE sourceId = :id LIMIT :limit")
    fun getFeedResourcesBySource(
        id: String,
        limit: Int
    ): Single<List<SocialFeedResourceEntity>?>

    @Query("DELETE FROM SocialFeedResource WHERE sourceId = :id")
    fun deleteFeedResourcesBySource(id: String)
}
