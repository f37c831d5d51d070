package com.bravebex.chat.local.dao

import androidx.room.RoomDatabase

/**
 * Room implementation of BravebexUserDao, which declares no queries.
 */
@Suppress("unused")
class BravebexUserDaoImpl(private val db: RoomDatabase) : BravebexUserDao {
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
