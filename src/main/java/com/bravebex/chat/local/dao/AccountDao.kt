package com.bravebex.chat.local.dao

import androidx.room.Dao

/**
 * The account DAO; its table went in version 4 and no caller queries it.
 */
@Dao
interface AccountDao
