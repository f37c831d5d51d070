package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.data.comments.ReviewDraft

@Dao
interface ReviewDraftDao : EntityDao<ReviewDraft> {

    /**
     * Removes every draft stored for that resource.
     */
    @Query("DELETE FROM ReviewDraft WHERE resourceId = :resourceId")
    fun deleteReviewDraftsByResource(resourceId: String)
}
