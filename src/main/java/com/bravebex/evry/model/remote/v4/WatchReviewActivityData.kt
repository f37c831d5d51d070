/*
 * Activity payload sent as ActivityData; the JSON key shareId fills commentId, alongside an action
 * string.
 */
package com.bravebex.evry.model.remote.v4

import activity.ActivityData
import com.google.gson.annotations.SerializedName

data class WatchReviewActivityData(
    @SerializedName("shareId") val commentId: String,
    @SerializedName("action") val action: String
) : ActivityData
