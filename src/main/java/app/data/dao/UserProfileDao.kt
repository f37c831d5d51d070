/*
 * Room DAO for user profiles split by the user_relation column, offering Rx and coroutine streams,
 * one-shot and blocking lookups, and deletes. Friend queries hard-code the relation value
 * 'friend'.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.UserProfile
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

@Dao
interface UserProfileDao : EntityDao<UserProfile> {
    /**
     * The Observable re-emits whenever UserProfile changes, so callers see later edits to this id.
     */
    @Query("SELECT * FROM UserProfile WHERE id = :id")
    fun fetchUserById(id: String): Observable<UserProfile?>

    /**
     * Runs synchronously and returns null when no row has the id; Room rejects it on the main
     * thread unless the database allows main-thread queries.
     */
    @Query("SELECT * FROM UserProfile WHERE id = :id LIMIT 1")
    fun findUserById(id: String): UserProfile?

    @Query("DELETE FROM UserProfile")
    fun clear()

    /**
     * The query is a LIKE pattern supplied by the caller with its own wildcards, and only rows
     * with relation 'friend' are searched.
     */
    @Query("SELECT * FROM UserProfile WHERE displayName LIKE :query AND user_relation = 'friend'")
    fun searchFriends(query: String): Single<List<UserProfile>>

    /**
     * Emits a new count each time the table changes, including 0 when there are no friends.
     */
    @Query("SELECT COUNT(*) FROM UserProfile WHERE user_relation = 'friend'")
    fun countFriends(): Flowable<Int>

    /**
     * Starred profiles come first because Room stores a true boolean as 1; within each group, the
     * most recently updated comes first.
     */
    @Query("SELECT * FROM UserProfile WHERE user_relation = :relationType ORDER BY user_isStarred DESC, updatedAt DESC")
    fun observeByRelation(relationType: String): Flow<List<UserProfile>>

    /**
     * Removes only rows with this relation and leaves profiles with other relations untouched.
     */
    @Query("DELETE FROM UserProfile WHERE user_relation = :relation")
    fun deleteByRelation(relation: String)

    @Query("SELECT * FROM UserProfile WHERE user_relation = 'friend'")
    fun getFriends(): Flowable<List<UserProfile>>

    /**
     * Unlike findUserById, the result is non-null, so Room makes the Single fail when no row
     * matches.
     */
    @Query("SELECT * FROM UserProfile WHERE id = :id LIMIT 1")
    fun loadUserById(id: String): Single<UserProfile>
}
