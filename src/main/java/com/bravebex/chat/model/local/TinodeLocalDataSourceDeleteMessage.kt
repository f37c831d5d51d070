/*
 * Applies a message deletion locally in two steps. The topic's deletion state is first updated
 * using the span that encloses all the given ranges. The stored messages are then deleted within
 * the collapsed ranges, with hard passed as the synced flag.
 */
package com.bravebex.chat.model.local

import com.bravebex.chat.tinode.tinodesdk.Topic
import com.bravebex.chat.tinode.tinodesdk.model.MsgRange

suspend fun TinodeLocalDataSource.deleteMessage(
        topic: Topic<*, *, *, *>,
        delId: Int,
        ranges: Array<MsgRange?>,
        hard: Boolean
): Boolean {
    val rangesNew = MsgRange.collapse(ranges)
    // The single enclosing span feeds the topic update, while the collapsed ranges drive the
    // per-message deletion.
    val range = MsgRange.enclosing(ranges)
    val isTopicUpdated = topicOf.updateTopicWhenMessageDeleted(
            topic = topic,
            delId = delId,
            low = range.low,
            hi = range.hi.toInt())
    val isMessageDeleted = messageOf.deleteRanges(
            topicName = topic.name,
            delId = delId,
            ranges = rangesNew,
            synced = hard)
    // Reports success only when both the topic update and the message deletion succeed.
    return isTopicUpdated && isMessageDeleted
}
