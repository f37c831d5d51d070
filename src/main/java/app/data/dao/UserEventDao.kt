/*
 * Room DAO for user events grouped by category, covering read flags, trimming, single lookups and
 * a newest-first stream per category. The update and delete methods run synchronously.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.UserEventEntity
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface UserEventDao : EntityDao<UserEventEntity> {

    @Query("DELETE FROM UserEvent")
    fun clearAllEvents()

    /**
     * Sets the flag on every event in the category, whatever its current value.
     */
    @Query("UPDATE UserEvent SET isRead=:isRead WHERE category=:category")
    fun updateReadByCategory(category: String, isRead: Boolean)

    /**
     * Keeps only the n newest events of a category. With 5 rows and n = 3, the subquery picks the
     * 3 latest ids and 2 rows are deleted. With n = 0, the whole category is deleted, and in
     * SQLite a negative LIMIT means no limit, so nothing is deleted.
     */
    @Query("DELETE FROM UserEvent WHERE category=:categoryName AND id NOT IN (SELECT id FROM UserEvent WHERE category=:categoryName ORDER BY createdAt DESC LIMIT :n)")
    fun deleteOldestByCategory(categoryName: String, n: Int)

    @Query("UPDATE UserEvent SET isRead=:isRead WHERE id=:eventId")
    fun updateReadById(eventId: String, isRead: Boolean)

    @Query("SELECT * FROM UserEvent WHERE id=:eventId")
    fun getEventById(eventId: String): Single<UserEventEntity?>

    /**
     * There is no WHERE clause, so this marks every event in every category.
     */
    @Query("UPDATE UserEvent SET isRead=:isRead")
    fun updateAllRead(isRead: Boolean)

    @Query("SELECT * FROM UserEvent WHERE category=:categoryName ORDER BY createdAt DESC")
    fun getEventsByCategory(categoryName: String): Flowable<List<UserEventEntity>>
}
