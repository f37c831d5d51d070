/*
 * Gson-mapped server session pairing the session token with the user's profile.
 */
package com.bravebex.authorization.common.data

import com.google.gson.annotations.SerializedName

data class SessionData(
    @SerializedName("session_token")
    val token: String,
    @SerializedName("profile")
    val profile: ProfileProviderData
)
