/*
 * Gson request body in which unitId and language are required and the remaining three fields are
 * nullable. SerializedName fixes each JSON key independently of the property name.
 */
package com.bravebex.fulldivead.internal.api

import com.google.gson.annotations.SerializedName

data class AdRequest(
    @SerializedName("unitId") val unitId: String,
    @SerializedName("language") val language: String,
    @SerializedName("userAdId") val userAdId: String?,
    @SerializedName("resourceId") val resourceId: String?,
    @SerializedName("keywords") val keywords: List<String>?
)
