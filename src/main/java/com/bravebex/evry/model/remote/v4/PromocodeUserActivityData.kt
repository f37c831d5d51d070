/*
 * Gson model that carries a promocode string and can be passed wherever ActivityData is expected.
 */
package com.bravebex.evry.model.remote.v4

import activity.ActivityData
import com.google.gson.annotations.SerializedName

data class PromocodeUserActivityData(
    @SerializedName("promocode") private val promocode: String
) : ActivityData
