/*
 * Gives Room access to browsing history: a paged factory ordered by latest update, a synchronous
 * lookup by id, and a full wipe.
 */
package app.data.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.BrowserHistory

@Dao
interface BrowserHistoryDao : EntityDao<BrowserHistory> {

    @Query("SELECT * FROM BrowserHistory ORDER BY updatedAt DESC")
    fun getHistoryFactory(): DataSource.Factory<Int, BrowserHistory>

    /**
     * Runs synchronously and returns null when the id is absent.
     */
    @Query("SELECT * FROM BrowserHistory WHERE id = :id")
    fun getHistoryById(id: Long): BrowserHistory?

    @Query("DELETE FROM BrowserHistory")
    fun clearBrowserHistory()
}
