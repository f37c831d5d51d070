/*
 * Stores review drafts keyed by resourceId, fetched as a Single and deleted per resource.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.data.comments.ReviewDraft
import io.reactivex.Single

@Dao
interface ReviewDraftDao : EntityDao<ReviewDraft> {

    /**
     * Fails with EmptyResultSetException when the resource has no draft.
     */
    @Query("SELECT * FROM ReviewDraft WHERE resourceId = :resourceId")
    fun getReviewDraft(resourceId: String): Single<ReviewDraft>

    /**
     * Removes every draft row for the resource, however many share that id.
     */
    @Query("DELETE FROM ReviewDraft WHERE resourceId = :resourceId")
    fun deleteReviewDraftsByResource(resourceId: String)
}
