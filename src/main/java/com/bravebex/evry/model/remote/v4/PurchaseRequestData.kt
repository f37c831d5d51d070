/*
 * Gson-mapped request body pairing a purchase token, sent under key "token", with a product id.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

/**
 * The fields are private, but Gson reads them by reflection, so they still reach the JSON.
 */
data class PurchaseRequestData(

    @SerializedName("token")
    private val purchaseToken: String,

    @SerializedName("productId")
    private val productId: String
)
