/*
 * Gson-mapped post body for editing a review, carrying its text and comment title.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class ReviewEditPostData(
    @SerializedName("text")
    private val text: String,

    @SerializedName("commentTitle")
    private val commentTitle: String,
)
