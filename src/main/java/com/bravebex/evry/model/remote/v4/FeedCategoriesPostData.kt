/*
 * Request body that posts the chosen feed categories as a list of strings.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class FeedCategoriesPostData(
        @SerializedName("categories") private val categories: List<String>
)
