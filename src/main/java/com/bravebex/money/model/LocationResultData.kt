/*
 * Holds a location, a failure reason and a resolvable Play services error. Each is optional and
 * null by default, and the private status is not read here.
 */
package com.bravebex.money.model

import android.location.Location
import com.google.android.gms.common.api.ResolvableApiException
import com.google.gson.annotations.SerializedName

open class LocationResultData(
    @SerializedName("location") val location: Location? = null,
    @SerializedName("locationError") val locationError: LocationErrorType? = null,
    @SerializedName("status")private val status: ResolvableApiException? = null)
