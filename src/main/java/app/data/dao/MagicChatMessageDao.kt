/*
 * Stores chat messages tagged by threadId. Reads come as a Flowable per thread that re-emits on
 * each table change, and deletes work per thread or on all messages.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.MagicChatMessage
import io.reactivex.Flowable

@Dao
interface MagicChatMessageDao : EntityDao<MagicChatMessage> {

    /**
     * There is no ORDER BY, so message order follows whatever SQLite returns.
     */
    @Query("SELECT * FROM MagicChatMessage WHERE threadId = :threadId")
    fun getMessagesByThread(threadId: String): Flowable<List<MagicChatMessage>>

    @Query("DELETE FROM MagicChatMessage WHERE threadId = :threadId")
    fun deleteMessagesByThread(threadId: String)

    @Query("DELETE FROM MagicChatMessage")
    fun deleteAllMessages()
}
