/*
 * Gives Room access to resources by id or by URL, in observable and synchronous forms. It also
 * offers a full wipe and single-column updates of the preview URL and the title.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.ResourceEntity
import io.reactivex.Flowable

@Dao
interface ResourceDao : EntityDao<ResourceEntity> {

    /**
     * This form re-emits on each change to the Resource table; the synchronous twin below returns
     * null when the id is absent.
     */
    @Query("SELECT * FROM Resource WHERE id = :id")
    fun observeResourceById(id: String): Flowable<ResourceEntity?>

    @Query("SELECT * FROM Resource WHERE id = :id")
    fun getResourceById(id: String): ResourceEntity?

    @Query("SELECT * FROM Resource WHERE url = :url AND id NOT LIKE 'generated:%'")
    fun getResourceByUrl(url: String): Flowable<ResourceEntity?>

    /**
     * Same as getResourceByUrl but synchronous. Both skip ids starting with 'generated:', so such
     * rows are never found by URL.
     */
    @Query("SELECT * FROM Resource WHERE url = :url AND id NOT LIKE 'generated:%'")
    fun findResourceByUrl(url: String): ResourceEntity?

    @Query("DELETE FROM Resource")
    fun deleteAll()

    /**
     * Writes only this column and leaves the rest of the row as stored.
     */
    @Query("UPDATE Resource SET previewUrl=:preview WHERE id = :resourceId")
    fun updatePreviewUrl(resourceId: String, preview: String)

    @Query("UPDATE Resource SET title=:title WHERE id = :resourceId")
    fun updateTitle(resourceId: String, title: String)
}
