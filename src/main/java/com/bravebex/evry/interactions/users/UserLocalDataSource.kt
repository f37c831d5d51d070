/*
 * Wraps the database's user DAO to clear, bulk-save and search users; runInTransaction lets
 * callers group such calls, e.g. a clear then a save, into one transaction.
 */
package com.bravebex.evry.interactions.users

import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.data.User
import app.data.dao.UserDao
import io.reactivex.Single

class UserLocalDataSource(
    private val database: BraveBexDatabase
) {

    private val dao: UserDao = database.userDao()

    fun runInTransaction(transaction: Runnable) {
        database.runInTransaction(transaction)
    }

    fun clearUsers() {
        dao.clear()
    }

    fun saveUsers(users: List<User>) {
        dao.insertAllEntities(users)
    }

    fun searchUsers(searchQuery: String): Single<List<User>> =
        dao.searchByDisplayName("%$searchQuery%")
}
