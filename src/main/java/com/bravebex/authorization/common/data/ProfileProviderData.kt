/*
 * Gson-mapped user profile from the auth server, with JSON keys such as _id and username renamed
 * to Kotlin names; email, achievements and both follow lists are nullable, so callers must handle
 * them missing.
 */
package com.bravebex.authorization.common.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class ProfileProviderData(
    @SerializedName("_id")
    val id: String,
    @SerializedName("username")
    val name: String,
    @SerializedName("email")
    val email: String?,
    @SerializedName("created")
    val createdAt: Date,
    @SerializedName("achievements")
    val achievements: Map<String, String>?,
    @SerializedName("following")
    val following: List<String>?,
    @SerializedName("followers")
    val followers: List<String>?
)
