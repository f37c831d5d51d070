/*
 * Room DAO for dive history that adds only a full-table delete to the EntityDao operations.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.DiveHistory

@Dao
interface DiveHistoryDao : EntityDao<DiveHistory> {

    @Query("DELETE FROM DiveHistory")
    fun clearDiveHistory()
}
