/*
 * Room DAO for daily summaries, with lookups by category and locale, by resource and by
 * subcategory, and a full wipe.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.DailySummary
import io.reactivex.Single

@Dao
interface DailySummaryDao : EntityDao<DailySummary> {

    /**
     * Both locale and categoryId must match exactly, and the Single emits an empty list when no
     * row matches.
     */
    @Query("SELECT * FROM DailySummary WHERE locale=:locale AND categoryId=:category")
    fun getSummaries(category: String, locale: String): Single<List<DailySummary>>

    @Query("DELETE FROM DailySummary")
    fun deleteAll()

    /**
     * LIMIT 1 returns a single row even when several share the resourceId; with no ORDER BY, which
     * row comes back is not fixed.
     */
    @Query("SELECT * FROM DailySummary WHERE resourceId=:resourceId LIMIT 1")
    fun findByResourceId(resourceId: String): Single<DailySummary?>

    @Query("SELECT * FROM DailySummary WHERE subcategoryId=:subcategoryId LIMIT 1")
    fun findBySubcategoryId(subcategoryId: String): Single<DailySummary?>
}
