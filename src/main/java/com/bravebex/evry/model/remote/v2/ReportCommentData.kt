/*
 * Carries the id of a comment under the JSON key commentId.
 */
package com.bravebex.evry.model.remote.v2

import com.google.gson.annotations.SerializedName

data class ReportCommentData(
        @SerializedName("commentId")
        val commentId: String)
