package com.bravebex.chat.local.dao

import androidx.room.Dao

/**
 * The chatTopic table's DAO; no caller queries it yet.
 */
@Dao
interface BravebexUserDao
