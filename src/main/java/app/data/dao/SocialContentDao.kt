/*
 * Looks up cached SocialContent by URL synchronously; returns null when nothing matches and the
 * first row when several do.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.SocialContent

@Dao
interface SocialContentDao : EntityDao<SocialContent> {

    @Query("SELECT * FROM SocialContent WHERE url = :url")
    fun findSocialContentByUrl(url: String): SocialContent?
}
