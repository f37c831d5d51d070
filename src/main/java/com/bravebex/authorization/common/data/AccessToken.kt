/*
 * Gson-mapped token response that flags a new user; tokenValue just returns the token field.
 */
package com.bravebex.authorization.common.data

import com.google.gson.annotations.SerializedName

data class AccessToken(
    @SerializedName("isNewUser")
    val isNewUser: Boolean,
    @SerializedName("token")
    val token: String
) {
    val tokenValue: String
        get() = token
}
