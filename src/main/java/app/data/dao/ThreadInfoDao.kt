/*
 * Lists chat threads, newest createdAt first, as a Flowable that re-emits on change, and deletes
 * one thread by threadId.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.ThreadInfo
import io.reactivex.Flowable

@Dao
interface ThreadInfoDao : EntityDao<ThreadInfo> {

    @Query("SELECT * FROM ThreadInfo ORDER BY createdAt DESC")
    fun getAllThreads(): Flowable<List<ThreadInfo>>

    /**
     * Removes only the ThreadInfo row; MagicChatMessage rows with that threadId are not touched by
     * this query.
     */
    @Query("DELETE FROM ThreadInfo WHERE threadId = :threadId")
    fun deleteThread(threadId: String)
}
