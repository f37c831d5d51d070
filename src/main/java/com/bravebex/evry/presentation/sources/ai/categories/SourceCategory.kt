/*
 * Gson-mapped category record, with @Keep keeping the class and field names intact so the
 * serialized names still map; locales maps a locale tag to a display name.
 */
package com.bravebex.evry.presentation.sources.ai.categories

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SourceCategory(
    @SerializedName("id")
    val id: String,
    @SerializedName("locales")
    val locales: HashMap<String, String>,
    @SerializedName("icon")
    val icon: String
)
