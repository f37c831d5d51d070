/*
 * Sets a message's status to SENDING when sending is true and QUEUED otherwise, returning the
 * store's result.
 */
package com.bravebex.chat.model.local

import com.bravebex.chat.model.data.StatusData

suspend fun TinodeLocalDataSource.setMessageStatusSyncing(
        messageId: Long,
        sending: Boolean
): Boolean {
    val status = if (sending) StatusData.SENDING else StatusData.QUEUED
    return messageOf.updateStatus(messageId, status)
}
