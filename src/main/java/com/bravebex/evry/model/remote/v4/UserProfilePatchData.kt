/*
 * Gson body for a profile patch, in which the display name and the bio may each be null.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class UserProfilePatchData(
    @SerializedName("displayName")
    val displayName: String?,
    @SerializedName("bio")
    val bio: String?
)
