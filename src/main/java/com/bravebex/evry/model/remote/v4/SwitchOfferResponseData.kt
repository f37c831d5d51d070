/*
 * Gson-parsed reply holding the single boolean newState for an offer switch.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class SwitchOfferResponseData(
    @SerializedName("newState")
    val newState: Boolean
)
