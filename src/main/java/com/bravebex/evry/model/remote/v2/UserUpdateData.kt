/*
 * Holds optional user fields, title, first name, last name and email, under JSON keys of the same
 * names.
 */
package com.bravebex.evry.model.remote.v2

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so an instance can set just some of them.
 */
data class UserUpdateData(
        @SerializedName("title")
        val title: String? = null,

        @SerializedName("firstName")
        val firstName: String? = null,

        @SerializedName("lastName")
        val lastName: String? = null,

        @SerializedName("email")
        val email: String? = null
)
