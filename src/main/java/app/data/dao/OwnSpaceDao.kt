/*
 * Holds OwnSpaceEntity rows, cleared all at once and read back as a capped list.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.OwnSpaceEntity
import io.reactivex.Single

@Dao
interface OwnSpaceDao : EntityDao<OwnSpaceEntity> {

    @Query("DELETE FROM OwnSpaceEntity")
    fun deleteAll()

    /**
     * There is no ORDER BY, so which rows fall within the limit is unspecified; in SQLite a
     * negative limit means no cap.
     */
    @Query("SELECT * FROM OwnSpaceEntity LIMIT :limit")
    fun getOwnSpaceEntities(limit: Int): Single<List<OwnSpaceEntity>>
}
