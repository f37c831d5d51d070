/*
 * Wraps the chat database's resource DAO for user rows keyed by hashUserId. Users are inserted or
 * merged by name and image, and subscription events update each user's online flag and access-role
 * flags.
 */
package com.bravebex.chat.model.local

import com.bravebex.chat.local.ChatDatabase
import com.bravebex.chat.local.dao.ResourceDao
import com.bravebex.chat.tinode.tinodesdk.model.Subscription
import entity.ChatFulldiveUser

class BravebexUserLocalDataSource(
    database: ChatDatabase
) {
    private val userDao: ResourceDao = database.getResourceDao()

    suspend fun findBravebexUser(hashUserId: String): ChatFulldiveUser? {
        return userDao.getUser(hashUserId)
    }

    suspend fun getUserName(hashUserId: String): String? {
        return userDao.getUserName(hashUserId)
    }

    suspend fun insertBravebexUser(user: ChatFulldiveUser) {
        // On an existing row only fullName and imageUrl change; copy keeps its other fields, such
        // as the online and role flags written by upsertSubscription.
        val foundUser = userDao.getUser(user.hashUserId)
        if (foundUser != null) {
            userDao.updateUser(
                foundUser.copy(
                    fullName = user.fullName,
                    imageUrl = user.imageUrl
                )
            )
        } else {
            userDao.insertUser(user)
        }
    }

    suspend fun setAllOnline(isOnline: Boolean) {
        userDao.setAllOnline(isOnline)
    }

    suspend fun upsertSubscription(
        subscription: Subscription<*, *>
    ): Int {
        // Missing values default to false, so a subscription with null online and null acs clears
        // the online flag and all seven role flags. The DAO's Int result is returned unchanged.
        return userDao.updateSubscription(
            hashUserId = subscription.user,
            isOnline = subscription.online ?: false,
            isMuted = subscription.acs?.isMuted ?: false,
            isOwner = subscription.acs?.isOwner ?: false,
            isAdmin = subscription.acs?.isAdmin ?: false,
            isManager = subscription.acs?.isManager ?: false,
            isSharer = subscription.acs?.isSharer ?: false,
            isDeleter = subscription.acs?.isDeleter ?: false,
            isJoiner = subscription.acs?.isJoiner ?: false
        )
    }
}
