package com.bravebex.chat.local.util

import androidx.room.TypeConverter
import com.bravebex.chat.model.data.StatusData

/**
 * Stores a StatusData as its code; an unknown or missing code reads back as UNDEFINED.
 */
class Converters {
    @TypeConverter
    fun statusToCode(status: StatusData?): Int? = status?.code

    @TypeConverter
    fun codeToStatus(code: Int?): StatusData = StatusData.fromCode(code)
}
