/*
 * Pairs a year string with its list of month strings.
 */
package com.bravebex.evry.model.data.comments

import com.google.gson.annotations.SerializedName

data class CommentsHistoryYearRange(
    @SerializedName("year")
    val year: String,
    @SerializedName("months")
    val months: List<String>
)
