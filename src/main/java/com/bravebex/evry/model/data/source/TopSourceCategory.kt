/*
 * Pairs a category name with the list of sources under it.
 */
package com.bravebex.evry.model.data.source

import com.google.gson.annotations.SerializedName

data class TopSourceCategory(
    @SerializedName("category")
    val category: String,
    @SerializedName("sources")
    val sources: List<Source>
)
