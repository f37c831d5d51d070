/*
 * Room DAO for feed categories that offers a one-shot read of every row and a full wipe.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.FeedCategory
import io.reactivex.Single

@Dao
interface FeedCategoryDao : EntityDao<FeedCategory> {

    /**
     * The Single reads once and does not re-emit on later changes.
     */
    @Query("SELECT * FROM FeedCategory")
    fun getAllFeedCategories(): Single<List<FeedCategory>>

    @Query("DELETE FROM FeedCategory")
    fun deleteAll()
}
