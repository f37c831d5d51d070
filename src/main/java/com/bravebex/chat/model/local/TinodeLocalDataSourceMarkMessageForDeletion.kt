/*
 * Marks a topic's messages from fromId to toId for deletion, passing -1 as delId and markAsHard as
 * synced.
 */
package com.bravebex.chat.model.local

import com.bravebex.chat.tinode.tinodesdk.Topic

suspend fun TinodeLocalDataSource.markMessageForDeletion(
        topic: Topic<*, *, *, *>,
        fromId: Int,
        toId: Int,
        markAsHard: Boolean
): Boolean = messageOf.deleteOrMarkDeleted(
        topicName = topic.name,
        delId = -1,
        low = fromId,
        hi = toId,
        synced = markAsHard
)
