/*
 * Gson request body that pairs a list of offer ids with one shared boolean value.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class SwitchOffersGroupPostData(
    @SerializedName("offerIds")
    val offerIds: List<String>,
    @SerializedName("value")
    val value: Boolean
)
