/*
 * One social network entry for a user: a display name, an icon URL and a link target.
 */
package com.bravebex.evry.model.remote.v4.user

import com.google.gson.annotations.SerializedName

data class UserSocialNetwork(
    @SerializedName("name") val name: String,
    @SerializedName("iconUrl") val iconUrl: String,
    @SerializedName("link") val link: String
)
