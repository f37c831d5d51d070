/*
 * Gives Room access to browser tabs, grouped by an integer mode. It offers one-shot Single reads,
 * plus a list and a count as Flowables that re-emit when the table changes. It also offers bulk
 * deletes and a reset of the selection flag on every row.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.BrowserTab
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface BrowserTabDao : EntityDao<BrowserTab> {

    @Query("SELECT * FROM BrowserTab")
    fun getAllTabs(): Single<List<BrowserTab>?>

    @Query("SELECT * FROM BrowserTab WHERE id = :id")
    fun getTabById(id: Long): Single<BrowserTab?>

    /**
     * Picks the tab with the greatest updatedAt; if several tie, the query yields all of them and
     * only the first is returned. The suppression silences an IDE warning about the subquery.
     */
    @Suppress("AndroidUnresolvedRoomSqlReference")
    @Query("SELECT * FROM BrowserTab WHERE updatedAt = (SELECT MAX(updatedAt) FROM BrowserTab)")
    fun getLatestTab(): Single<BrowserTab?>

    @Query("SELECT * FROM BrowserTab WHERE mode = :mode ORDER BY updatedAt DESC")
    fun getTabsByMode(mode: Int): Single<List<BrowserTab>?>

    @Query("SELECT * FROM BrowserTab WHERE mode = :mode ORDER BY updatedAt DESC")
    fun observeTabsByMode(mode: Int): Flowable<List<BrowserTab>>

    /**
     * Synchronous; LIMIT 1 keeps only the first row when one mode holds the same URL more than
     * once.
     */
    @Query("SELECT * FROM BrowserTab WHERE mode = :mode AND url = :url LIMIT 1")
    fun findTabByModeAndUrl(mode: Int, url: String): BrowserTab?

    @Query("SELECT COUNT(*) FROM BrowserTab WHERE mode = :mode")
    fun countTabsByMode(mode: Int): Flowable<Int>

    @Query("DELETE FROM BrowserTab WHERE mode = :mode")
    fun deleteTabsByMode(mode: Int)

    @Query("DELETE FROM BrowserTab")
    fun clear()

    /**
     * Writes the same value to every tab, so the default false clears all selections at once.
     */
    @Query("UPDATE BrowserTab SET isSelected=:isSelected")
    fun resetSelections(isSelected: Boolean = false)
}
