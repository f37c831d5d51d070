/*
 * Room DAO for top sources tagged with a category that offers one-shot and streaming reads, per
 * category or across the table, plus a full wipe.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.TopSourceWithCategoryEntity
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface TopSourceCategoryDao : EntityDao<TopSourceWithCategoryEntity> {

    /**
     * Same query as observeSourcesByCategory, but the Single emits once instead of tracking
     * changes.
     */
    @Query("SELECT * FROM TopSourceCategory WHERE category = :id")
    fun getSourcesByCategory(id: String): Single<List<TopSourceWithCategoryEntity>>

    @Query("DELETE FROM TopSourceCategory")
    fun clear()

    /**
     * The Flowable re-emits the whole table on every change to TopSourceCategory.
     */
    @Query("SELECT * FROM TopSourceCategory")
    fun getAllSources(): Flowable<List<TopSourceWithCategoryEntity>>

    @Query("SELECT * FROM TopSourceCategory WHERE category = :id")
    fun observeSourcesByCategory(id: String): Flowable<List<TopSourceWithCategoryEntity>>
}
