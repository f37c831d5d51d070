/*
 * Pairs a single source with its category name, one source per record.
 */
package com.bravebex.evry.model.data.source

import com.google.gson.annotations.SerializedName

data class TopSourceWithCategory(
    @SerializedName("category")
    val category: String,
    @SerializedName("source")
    val source: Source
)
