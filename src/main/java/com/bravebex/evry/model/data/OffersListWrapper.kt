/*
 * Unwraps a JSON body whose offersList array holds the offers.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class OffersListWrapper(
        @SerializedName("offersList") val offersList: List<Offer>
)
