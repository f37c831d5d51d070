/*
 * Gson-mapped ticker symbols for the user, grouped into separate stock, ETF and REIT lists.
 */
package com.bravebex.evry.ai.finwizeuser.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserTickers(
    @SerializedName("stocks")
    val stocks: List<String>,
    @SerializedName("etfs")
    val etfs: List<String>,
    @SerializedName("reits")
    val reits: List<String>
)
