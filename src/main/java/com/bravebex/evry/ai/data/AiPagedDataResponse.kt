/*
 * Gson model for one page of results: the page's items in data, plus a total count.
 */
package com.bravebex.evry.ai.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AiPagedDataResponse<T>(
    @SerializedName("data")
    val data: List<T>,
    @SerializedName("total")
    val total: Int,
)
