/*
 * Holds references keyed by sourceId, with a capped read per source, deletion per source, and a
 * full clear.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.SourceRefEntity
import io.reactivex.Single

@Dao
interface SourceRefDao : EntityDao<SourceRefEntity> {

    /**
     * There is no ORDER BY, so which rows fit under the limit is unspecified.
     */
    @Query("SELECT * FROM SourceRef WHERE sourceId = :id LIMIT :limit")
    fun getSourceRefs(id: String, limit: Int): Single<List<SourceRefEntity>?>

    @Query("DELETE FROM SourceRef WHERE sourceId = :id")
    fun deleteSourceRefsBySource(id: String)

    @Query("DELETE FROM SourceRef")
    fun deleteAllSourceRefs()
}
