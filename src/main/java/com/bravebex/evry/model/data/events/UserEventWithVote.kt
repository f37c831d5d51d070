/*
 * Adds vote data, recent voters and a vote count to comment events, so implementers carry all
 * three layers.
 */
package com.bravebex.evry.model.data.events

import androidx.annotation.Keep

import com.bravebex.evry.model.data.CommentVoteData
import com.bravebex.evry.model.data.User

@Keep
interface UserEventWithVote : UserEventWithComment {
    val votes: CommentVoteData
    val latestVoters: List<User>
    fun votesCount(): Int
}
