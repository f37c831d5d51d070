/*
 * Gson-mapped wrapper that holds one provider name read from the JSON name field.
 */
package com.bravebex.authorization.common.data

import com.google.gson.annotations.SerializedName

data class ProviderData(
    @SerializedName("name")
    val name: String
) {
    companion object {
        private val EMPTY = ProviderData("")
    }
}
