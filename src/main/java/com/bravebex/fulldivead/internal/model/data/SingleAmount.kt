/*
 * An Amount variant holding one fixed price value as a Double.
 */
package com.bravebex.fulldivead.internal.model.data

import com.bravebex.fulldivead.internal.model.data.Amount
import com.google.gson.annotations.SerializedName

internal data class SingleAmount(
    @SerializedName("amount") val amount: Double
): Amount
