package com.bravebex.chat.local.dao

import androidx.room.RoomDatabase

/**
 * Room implementation of AccountDao, which declares no queries.
 */
@Suppress("unused")
class UserDaoImpl(private val db: RoomDatabase) : AccountDao {
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
