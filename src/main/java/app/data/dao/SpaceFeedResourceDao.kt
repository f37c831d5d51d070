/*
 * Caches feed resources under a spaceTag, read back up to a limit and deleted per tag.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.SpaceFeedResourceEntity
import io.reactivex.Single

@Dao
interface SpaceFeedResourceDao : EntityDao<SpaceFeedResourceEntity> {

    /**
     * The id parameter is compared with the spaceTag column; the rows kept by LIMIT have no set
     * order.
     */
    @Query("SELECT * FROM SpaceFeedResource WHERE spaceTag = :id LIMIT :limit")
    fun getSpaceFeedResources(id: String, limit: Int): Single<List<SpaceFeedResourceEntity>?>

    @Query("DELETE FROM SpaceFeedResource WHERE spaceTag = :id")
    fun deleteSpaceFeedResources(id: String)
}
