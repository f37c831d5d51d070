/*
 * Gson model wrapping a list of ProviderData read from the JSON key "providers".
 */
package com.bravebex.evry.model.local

import com.bravebex.authorization.common.data.ProviderData
import com.google.gson.annotations.SerializedName

data class FallbackProfileProviders(
    @SerializedName("providers")
    val providers: List<ProviderData>,
)
