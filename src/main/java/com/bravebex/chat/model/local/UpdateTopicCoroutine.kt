/*
 * Logs the topic's name and seq at debug level, then writes the topic to local storage and returns
 * that write's result.
 */
package com.bravebex.chat.model.local

import com.bravebex.chat.tinode.tinodesdk.Topic
import com.bravebex.infrastructure.FdLog

suspend fun updateTopicCoroutine(topic: Topic<*, *, *, *>, source: TinodeLocalDataSource): Boolean {
    FdLog.debug("`205711BFBD6186379B63793774493F14FCF53A3D97E9C6E85F4718F896E954ED", "updateTopic: ${topic.name} seq: ${topic.seq}")
    return topicOf(source).updateTopic(topic)
}
