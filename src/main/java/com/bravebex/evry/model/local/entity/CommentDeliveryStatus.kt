/*
 * Integer codes for a comment's delivery state: sent, in progress, deleted, or which operation
 * failed.
 */
package com.bravebex.evry.model.local.entity

import androidx.annotation.Keep

@Keep
object CommentDeliveryStatus {
    const val SENT = 0
    const val IN_PROGRESS = 1
    const val SEND_FAILED = 2
    const val DELETED = 3
    const val DELETE_FAILED = 4
    const val RESTORE_FAILED = 5
    const val EDIT_FAILED = 6
}
