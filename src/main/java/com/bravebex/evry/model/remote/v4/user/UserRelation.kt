/*
 * Describes how the current user relates to another user and whether that user is starred; either
 * field may be null.
 */
package com.bravebex.evry.model.remote.v4.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserRelation(
    @SerializedName("relation")
    val relation: String?,
    @SerializedName("isStarred")
    val isStarred: Boolean?,
) {
    /**
     * These are the expected relation values, but relation is a plain String, so other values are
     * not rejected.
     */
    companion object {
        const val RELATION_FRIEND = "friend"
        const val RELATION_FOLLOWS_ME = "follows_me"
        const val RELATION_FOLLOWED_BY_ME = "followed_by_me"
        const val RELATION_NONE = "none"
    }
}
