/*
 * Room DAO for download history that offers live newest-first streams, either of every row or
 * filtered by status, plus a full wipe.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.DownloadHistory
import io.reactivex.Observable

@Dao
interface DownloadHistoryDao : EntityDao<DownloadHistory> {

    @Query("DELETE FROM DownloadHistory")
    fun clearDownloadHistory()

    @Query("SELECT * FROM DownloadHistory ORDER BY createdAt DESC")
    fun getDownloadHistory(): Observable<List<DownloadHistory>>

    /**
     * Room expands the list into the IN clause, so listOf(1, 2) keeps rows whose status is 1 or 2,
     * newest createdAt first.
     */
    @Query("SELECT * FROM DownloadHistory WHERE status in (:statuses) ORDER BY createdAt DESC")
    fun getDownloadHistoryByStatus(statuses: List<Int>): Observable<List<DownloadHistory>>
}
