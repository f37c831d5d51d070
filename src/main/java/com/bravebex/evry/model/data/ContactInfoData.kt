/*
 * Gson-mapped contact details nested inside Contact: display name, photo URI, starred flag, and
 * last-contacted and times-contacted values, both stored as Long.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class ContactInfoData(
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("photoUri")
    val photoUri: String,
    @SerializedName("lastTimeContacted")
    val lastTimeContacted: Long,
    @SerializedName("timesContacted")
    val timesContacted: Long,
    @SerializedName("starred")
    val starred: Boolean
)
