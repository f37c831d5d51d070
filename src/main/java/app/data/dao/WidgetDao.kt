/*
 * Room DAO for widgets keyed by id and type, offering reads, a hidden-flag toggle and deletes.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.WidgetEntity
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface WidgetDao : EntityDao<WidgetEntity> {

    @Query("SELECT * FROM Widgets WHERE type = :typeKey")
    fun getWidgetsByType(typeKey: String): Observable<List<WidgetEntity>>

    /**
     * Changes only isHidden on the matching row; an unknown id updates nothing.
     */
    @Query("UPDATE Widgets SET isHidden=:isHidden WHERE id = :id")
    fun updateHidden(id: String, isHidden: Boolean)

    /**
     * Reads once by id and does not track later changes.
     */
    @Query("SELECT * FROM Widgets WHERE id = :id")
    fun getWidgetById(id: String): Single<WidgetEntity?>

    @Query("DELETE FROM Widgets WHERE id = :id")
    fun deleteWidgetById(id: String)

    /**
     * Returns a one-shot Single of every widget; getAllWidgets is the variant that re-emits on
     * changes.
     */
    @Query("SELECT * FROM Widgets")
    fun observeWidgets(): Single<List<WidgetEntity>>

    @Query("DELETE FROM Widgets")
    fun deleteAll()

    /**
     * Room re-emits this Observable on each change to the Widgets table.
     */
    @Query("SELECT * FROM Widgets")
    fun getAllWidgets(): Observable<List<WidgetEntity>>
}
