/*
 * Room DAO for users that adds a display-name search and a full wipe.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.data.User
import io.reactivex.Single

@Dao
interface UserDao : EntityDao<User> {

    @Query("DELETE FROM User")
    fun clear()

    /**
     * The query is bound as a LIKE pattern as given, so callers supply wildcards, e.g. "%ann%" to
     * match anywhere.
     */
    @Query("SELECT * FROM User WHERE displayName LIKE :query")
    fun searchByDisplayName(query: String): Single<List<User>>
}
