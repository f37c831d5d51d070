/*
 * Wraps the user profile DAO taken from the database and hands each call to it with little or no
 * change. Reads come back as RxJava Single, Observable or Flowable, or as a coroutine Flow for
 * connection lists. insertUser and saveUser share one insert path.
 */
package com.bravebex.evry.interactions.users.profile

import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.local.entity.UserProfile
import com.bravebex.evry.presentation.userconnectionlist.ConnectionType
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce

class UserProfileStore(db: BraveBexDatabase) {
    private val dao = db.userProfileDao()

    fun saveUsers(users: List<UserProfile>) = dao.insertAllEntities(users)

    fun saveUser(user: UserProfile): Long = dao.insertEntity(user)

    fun insertUser(user: UserProfile): Long = saveUser(user)

    fun updateUser(user: UserProfile) = dao.updateEntity(user)

    fun getUserByIdSingle(userId: String): Single<UserProfile> = dao.loadUserById(userId)

    fun getUserById(userId: String): UserProfile? = dao.findUserById(userId)

    fun findUserById(userId: String): Observable<UserProfile> = dao.fetchUserById(userId) as Observable<UserProfile>

    fun observeAllUsers(): Flowable<List<UserProfile>> = dao.getFriends()

    /**
     * The query is wrapped in percent signs before it reaches the DAO, so "ann" is sent as
     * "%ann%".
     */
    fun searchUsers(searchQuery: String): Single<List<UserProfile>> = dao.searchFriends("%$searchQuery%")

    fun observeUserCount(): Flowable<Int> = dao.countFriends()

    /**
     * Database emissions less than 100 ms apart collapse to the last one, and conflate lets a slow
     * collector skip straight to the newest list instead of queueing older ones.
     */
    fun observeUsersByConnection(connectionType: ConnectionType): Flow<List<UserProfile>> =
        dao.observeByRelation(connectionType.type)
            .debounce(DB_CHANGE_DEBOUNCE_TIME_MS)
            .conflate()

    fun deleteByRelationType(relationType: String) = dao.deleteByRelation(relationType)

    fun clear() = dao.clear()

    companion object {
        private const val DB_CHANGE_DEBOUNCE_TIME_MS = 100L
    }
}
