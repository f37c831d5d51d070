/*
 * Holds per-resource social details parsed by Gson, such as recent comments and the viewer's
 * reaction and tags. empty() supplies a neutral default with no entries.
 */
package com.bravebex.evry.model.data

import com.bravebex.evry.model.data.comments.Comment
import com.bravebex.evry.model.remote.v4.UserActivity
import com.google.gson.annotations.SerializedName

data class ResourceSocialData(
    @SerializedName("lastComments")
    val lastComments: List<Comment>,
    @SerializedName("myReaction")
    val myReaction: String,
    @SerializedName("viewedBy")
    val viewedBy: List<User>,
    @SerializedName("myTags")
    val myTags: List<String>,
    @SerializedName("followedActivities")
    val followedActivities: List<UserActivity>,
) {
    companion object {
        /**
         * Each call builds a new instance with empty lists and an empty reaction string.
         */
        fun empty(): ResourceSocialData = ResourceSocialData(
            lastComments = emptyList(),
            myReaction = "",
            viewedBy = emptyList(),
            myTags = emptyList(),
            followedActivities = emptyList()
        )
    }
}
