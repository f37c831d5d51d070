/*
 * Gson-mapped post body pairing a Firebase token with a phone number, each under its own field
 * name.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class RedeemValidationPostData(

    @SerializedName("firebaseToken")
    private val firebaseToken: String,

    @SerializedName("phoneNumber")
    private val phoneNumber: String
)
