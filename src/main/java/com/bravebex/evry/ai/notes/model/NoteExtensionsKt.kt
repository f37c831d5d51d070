/*
 * Converts a Note to a CommentsHistory, passing createdAt as epoch milliseconds and the constants
 * 0, 0 and null as the last arguments.
 */
package com.bravebex.evry.ai.notes.model

import com.bravebex.evry.model.local.entity.CommentsHistory

fun Note.toCommentsHistory() = CommentsHistory(
    this.id,
    this.resourceUrl,
    this.resourceId,
    this.createdAt.time,
    this.text,
    this.title,
    this.previewUrl,
    0,
    0,
    null
)
