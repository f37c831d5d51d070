/*
 * Carries a feed's publicity status, update timestamp and rejection reason, stored inside Feed's
 * columns.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class FeedPublicity(
    @SerializedName("status") val status: String,
    @SerializedName("updatedTs") val updatedTs: Long,
    @SerializedName("rejectionReason") val rejectionReason: String
) {
    companion object
}
