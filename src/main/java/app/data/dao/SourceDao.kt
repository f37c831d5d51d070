/*
 * Reads one SourceEntity by id as a Single, besides the inherited insert, update and delete.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.SourceEntity
import io.reactivex.Single

@Dao
interface SourceDao : EntityDao<SourceEntity> {

    @Query("SELECT * FROM Source WHERE id = :id")
    fun getSourceById(id: String): Single<SourceEntity?>
}
