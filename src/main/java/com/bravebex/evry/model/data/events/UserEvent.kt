/*
 * Common contract for user events: id, category, read flag, creator and creation timestamp.
 */
package com.bravebex.evry.model.data.events

import androidx.annotation.Keep
import com.bravebex.evry.model.data.User

@Keep
interface UserEvent {
    val id: String
    val category: String
    val isRead: Boolean
    val creator: User
    val createdTs: Long
}
