/*
 * Enumerates two app build types, each carrying a lowercase string key.
 */
package com.bravebex.evry.model.local

import com.google.gson.annotations.SerializedName

enum class AppBuildType(
    @SerializedName("key")
    val key: String,
) {
    FIN_WIZE("finwize"),
    WIZE_BROWSER("wizebrowser"),
}
