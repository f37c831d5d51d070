/*
 * Request body for Gson holding a list of strings under the JSON key "tickets".
 */
package com.bravebex.evry.ai.proconsultant.investinstruments.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TicketRequest(
    @SerializedName("tickets") val tickets: List<String>
)
