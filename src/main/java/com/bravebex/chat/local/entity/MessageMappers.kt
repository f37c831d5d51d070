package com.bravebex.chat.local.entity

import com.bravebex.chat.local.util.AccessModeCodec
import com.bravebex.chat.model.data.MessageComposite
import com.bravebex.chat.model.data.StatusData
import com.bravebex.chat.model.remote.data.MessageData

fun MessageEntity.toComposite() = MessageComposite(this)

fun MessageView.toMessageComposite() = MessageComposite(this)

/**
 * A new row for the message with the given status; a message not yet stored (messageId -1) gets a
 * new row id. A message from the server is no deletion marker, so it has no range end or deletion id.
 */
fun MessageComposite.toEntity(status: StatusData) = MessageEntity(
    id = messageId.coerceAtLeast(0),
    topicName = text,
    status = status,
    userId = from,
    timestamp = ts?.time,
    sequenceId = seq,
    highRange = null,
    deletionId = null,
    head = AccessModeCodec.serialize(head),
    content = AccessModeCodec.serialize(content),
)

/**
 * The row for a message the chat server kept: it is synced; a message with no sender is taken as
 * the given user's.
 */
fun MessageData.toMessageEntity(userUid: String) = MessageEntity(
    StatusData.SYNCED, topic, from ?: userUid, ts?.time, seq, null, null,
    AccessModeCodec.serialize(head), AccessModeCodec.serialize(content),
)
