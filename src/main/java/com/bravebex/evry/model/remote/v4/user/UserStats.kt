/*
 * Friend, follower and following counts for a user; each count is null when the JSON omits it.
 */
package com.bravebex.evry.model.remote.v4.user

import com.google.gson.annotations.SerializedName

data class UserStats(
    @SerializedName("friendCount")
    val friendCount: Int?,
    @SerializedName("followerCount")
    val followerCount: Int?,
    @SerializedName("followingCount")
    val followingCount: Int?,
)
