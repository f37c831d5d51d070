/*
 * Wraps the quoteResponse JSON object for Gson; it has no Room table.
 */
package com.bravebex.evry.model.local.entity

import com.google.gson.annotations.SerializedName

data class YahooResponse (
        @SerializedName("quoteResponse")
        val quoteResponse: QuoteResponse
)
