/*
 * Holds a comment-vote event parsed by Gson. It combines the shared event fields with the voted
 * comment, its resource, the vote tally and a list of latest voters. It meets UserEventWithVote,
 * and its votesCount() is computed from votes rather than read from JSON.
 */
package com.bravebex.evry.model.data.events

import app.feed.Resource
import com.bravebex.evry.model.data.CommentVoteData
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.data.comments.Comment
import com.google.gson.annotations.SerializedName

data class UserEventCommentVote(
        @SerializedName("id")
        override val id: String,

        @SerializedName("creator")
        override val creator: User,

        @SerializedName("createdTs")
        override val createdTs: Long,

        @SerializedName("isRead")
        override val isRead: Boolean,

        @SerializedName("resource")
        override val resource: Resource,

        @SerializedName("comment")
        override val comment: Comment,

        @SerializedName("category")
        override val category: String,

        @SerializedName("votes")
        override val votes: CommentVoteData,

        @SerializedName("latestVoters")
        override val latestVoters: List<User>
) : UserEventWithVote {
        /**
         * Adds both directions, so it is a total rather than a net score: 3 upvotes and 2
         * downvotes give 5.
         */
        override fun votesCount(): Int = votes.downvote + votes.upvote
}
