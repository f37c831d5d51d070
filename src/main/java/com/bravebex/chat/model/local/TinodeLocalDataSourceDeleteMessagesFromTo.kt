/*
 * Deletes a sequence span of a topic's messages, filling open ends from the locally stored topic,
 * then updates both the topic and its messages.
 */
package com.bravebex.chat.model.local

import com.bravebex.chat.tinode.tinodesdk.Topic

suspend fun TinodeLocalDataSource.deleteMessagesFromTo(
        topic: Topic<*, *, *, *>,
        fromSeq: Int,
        toSeq: Int,
        deleteId: Int,
        hard: Boolean
): Boolean {
    // A topic that is not stored locally makes the whole call return false.
    val chatTopic = topicOf.findTopic(topic.name) ?: return false

    // A non-positive toSeq extends the span past the last seq; with seq 40, hi becomes 41.
    val toCorrected = if (toSeq > 0) toSeq else chatTopic.getSeq() + 1

    // A non-positive fromSeq starts just after the last deletion id; with delId 7, low becomes 8.
    val fromCorrected = if (fromSeq > 0) fromSeq else chatTopic.getDelId() + 1
    val isTopicUpdated = topicOf.updateTopicWhenMessageDeleted(
            topic = topic,
            delId = deleteId,
            low = fromCorrected,
            hi = toCorrected)
    val isMessageDeleted = messageOf.deleteOrMarkDeleted(
            topicName = topic.name,
            delId = deleteId,
            low = fromCorrected,
            hi = toCorrected,
            synced = hard)
    return isTopicUpdated && isMessageDeleted
}
