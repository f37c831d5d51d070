/*
 * Gson model for one entry in a user's activity feed, where type tells which of the nullable
 * comment, reaction, userRelation or view parts the entry carries.
 */
package com.bravebex.evry.model.remote.v4

import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.data.comments.Comment
import com.bravebex.evry.model.remote.v4.user.UserRelation
import com.google.gson.annotations.SerializedName

data class UserActivity(
    @SerializedName("type")
    val type: String,
    @SerializedName("comment")
    val comment: Comment?,
    @SerializedName("reaction")
    val reaction: MyReactionPostData?,
    @SerializedName("userRelation")
    val userRelation: UserRelation?,
    @SerializedName("view")
    val view: ViewReaction?
) {
    /**
     * Picks the user by type: comment and reaction read their own parts, and any other type falls
     * back to view, so an entry that holds only a userRelation yields null.
     */
    fun getUser(): User? {
        return when(type) {
            "comment" -> comment?.user
            "reaction" -> reaction?.user
            else -> view?.user
        }
    }

    companion object
}
