/*
 * Stores comment drafts keyed by resourceId, read back as a Single and removed by the same key.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.data.comments.CommentDraft
import io.reactivex.Single

@Dao
interface CommentDraftDao : EntityDao<CommentDraft> {

    /**
     * If several rows share a resourceId, only the first is returned.
     */
    @Query("SELECT * FROM CommentDraft WHERE resourceId = :resourceId")
    fun getCommentDraft(resourceId: String): Single<CommentDraft?>

    @Query("DELETE FROM CommentDraft WHERE resourceId = :resourceId")
    fun deleteCommentDraft(resourceId: String)
}
