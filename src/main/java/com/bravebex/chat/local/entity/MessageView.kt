package com.bravebex.chat.local.entity

import androidx.room.Embedded

/**
 * A message joined with its sender's row, which is null when the sender is unknown.
 */
data class MessageView(
    @Embedded
    val entity: MessageEntity,
    @Embedded
    val user: ChatBravebexUser?,
)
