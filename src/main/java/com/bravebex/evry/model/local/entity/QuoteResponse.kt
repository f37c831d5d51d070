/*
 * Gson target for a quote reply whose JSON holds its quotes in a "result" array.
 */
package com.bravebex.evry.model.local.entity

import com.google.gson.annotations.SerializedName

data class QuoteResponse(
    @SerializedName("result")
    val result: List<YahooQuoteNet>
)
