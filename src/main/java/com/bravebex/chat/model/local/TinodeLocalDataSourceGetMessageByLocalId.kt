/*
 * Fetches a stored message by its local id through messageOf; the result may be null.
 */
package com.bravebex.chat.model.local

import com.bravebex.chat.tinode.tinodesdk.Storage

suspend fun TinodeLocalDataSource.getMessageByLocalId(localId: Long): Storage.Message? = messageOf.getMessageById(localId)
