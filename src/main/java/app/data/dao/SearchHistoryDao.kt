/*
 * Gives access to search history: a one-shot list ordered by latest update, deletion of one entry
 * by numeric id, and a full clear.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.SearchHistory
import io.reactivex.Single

@Dao
interface SearchHistoryDao : EntityDao<SearchHistory> {

    @Query("SELECT * FROM SearchHistory ORDER BY updatedAt DESC")
    fun getAllSearchHistory(): Single<List<SearchHistory>>

    @Query("DELETE FROM SearchHistory WHERE id = :id")
    fun deleteSearchHistoryById(id: Long)

    @Query("DELETE FROM SearchHistory")
    fun clearSearchHistory()
}
