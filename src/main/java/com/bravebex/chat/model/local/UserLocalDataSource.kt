/*
 * Keeps user records, keyed by user id, in the chat database's state DAO, built from either a User
 * or a Subscription. Public data is serialized through AccessModeCodec before each insert or
 * update. When the object has no updated time, the current clock time is used instead.
 */
package com.bravebex.chat.model.local

import com.bravebex.chat.local.ChatDatabase
import com.bravebex.chat.local.dao.ChatStateDao
import com.bravebex.chat.local.util.AccessModeCodec
import com.bravebex.chat.tinode.tinodesdk.User
import com.bravebex.chat.tinode.tinodesdk.model.Subscription
import entity.ChatResource2
import entity.restoreUser
import java.util.Date

class UserLocalDataSource(database: ChatDatabase) {
    private val userDao: ChatStateDao = database.getChatStateDao()

    fun clear() {
        userDao.clear()
    }

    suspend fun <T> getUser(userId: String): User<T>? {
        val resource = userDao.getById(userId)
        return resource?.restoreUser()
    }

    suspend fun <T> saveUser(user: User<T>): Long {
        return insertUserRecord(user.uid, (user.updated ?: Date()).time, user.pub)
    }

    suspend fun saveSubscription(subscription: Subscription<*, *>): Long {
        return insertUserRecord(subscription.user, (subscription.updated ?: Date()).time, subscription.pub)
    }

    /**
     * Returns the DAO insert result, and the third record field is passed as null in every insert
     * from this class.
     */
    suspend fun insertUserRecord(userId: String, time: Long?, data: Any?): Long {
        val pub = AccessModeCodec.serialize(data)
        return userDao.insert(ChatResource2(userId, time, null, pub))
    }

    suspend fun updateUser(user: User<*>): Boolean {
        return updateUserById(user.uid, (user.updated ?: Date()).time, AccessModeCodec.serialize(user.pub))
    }

    private suspend fun updateUserById(userId: String, time: Long?, pub: String?): Boolean {
        // Returns false without touching the DAO when pub serializes to null.
        if (time == null || pub == null) return false
        val rowsUpdated = userDao.update(userId, time, pub)
        // True only when at least one row matched userId, so an unknown user gives false and is
        // not inserted.
        return (rowsUpdated > 0)
    }

    suspend fun updateSubscription(subscription: Subscription<*, *>): Boolean {
        return updateUserById(subscription.user, (subscription.updated ?: Date()).time, AccessModeCodec.serialize(subscription.pub))
    }
}
