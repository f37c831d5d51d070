/*
 * Holds one contact record whose properties map by name to JSON keys; address is the only nullable
 * property and defaults to null when the constructor omits it.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class EmailContact(
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("starred")
    val starred: Boolean,
    @SerializedName("email")
    val email: String,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("lastTimeContacted")
    val lastTimeContacted: Long,
    @SerializedName("timesContacted")
    val timesContacted: Long,
)
