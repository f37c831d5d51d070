/*
 * Gson-decoded user profile holding an id, optional invest level and tickers, and the locale.
 */
package com.bravebex.evry.ai.finwizeuser.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FinWizeUser(
    @SerializedName("id")
    val id: String,
    @SerializedName("investLevel")
    val investLevel: IUserInvestLevel?,
    @SerializedName("userTickers")
    val userTickers: UserTickers?,
    @SerializedName("language")
    val language: String,
    @SerializedName("country")
    val country: String,
) {
    companion object {
        // Shared placeholder with empty id and locale and no invest data
        private val EMPTY_FIN_WIZE_USER = FinWizeUser("", null, null, "", "")

        /**
         * Returns one shared instance on every call, which is safe to share because its properties
         * are read-only and its nested data is null.
         */
        fun default(): FinWizeUser = EMPTY_FIN_WIZE_USER
    }
}
