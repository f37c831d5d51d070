/*
 * Holds the two vote strings as constants, kept by @Keep.
 */
package com.bravebex.evry.model.data

import androidx.annotation.Keep

@Keep
object VoteType {
    const val UPVOTE = "upvote"
    const val DOWNVOTE = "downvote"
}
