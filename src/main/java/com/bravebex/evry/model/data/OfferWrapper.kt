/*
 * Unwraps a JSON body holding a single offer, which may be null.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class OfferWrapper(
        @SerializedName("offer") val offer: Offer?
)
