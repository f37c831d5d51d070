/*
 * Room DAO for comment history that adds a live newest-first list and a full wipe to the EntityDao
 * operations.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.CommentsHistory
import io.reactivex.Observable

@Dao
interface CommentsHistoryDao : EntityDao<CommentsHistory> {

    /**
     * Room re-emits this Observable whenever the table changes, with the largest commentedTime
     * first.
     */
    @Query("SELECT * FROM CommentsHistory ORDER BY commentedTime DESC")
    fun getCommentsHistory(): Observable<List<CommentsHistory>>

    @Query("DELETE FROM CommentsHistory")
    fun clearCommentsHistory()
}
