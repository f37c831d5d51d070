/*
 * Request body that marks an event read, since isRead is true unless the caller passes false.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class MarkEventPostData(
        @SerializedName("isRead") private val isRead: Boolean = true
)
