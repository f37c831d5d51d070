/*
 * Carries a user's email, phone and support thread, each read from the JSON key of the same name.
 */
package com.bravebex.evry.model.remote.v4.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserPrivateInfo(
    @SerializedName("email")
    val email: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("supportThread")
    val supportThread: String,
)
