/*
 * Gson-mapped contact pairing a username with raw and formatted phone strings, a country code, a
 * top-friend flag and a nested ContactInfoData holding the detailed contact fields.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class Contact(
    @SerializedName("id")
    val id: Long,
    @SerializedName("username")
    val username: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("formattedPhone")
    val formattedPhone: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("contactInfo")
    val contactInfo: ContactInfoData,
    @SerializedName("topFriend")
    val topFriend: Boolean
)
