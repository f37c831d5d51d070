/*
 * Gson-mapped entry for an AI platform: its title, url, image, an optional Source and an import
 * state that defaults to ImportState.None when constructed in Kotlin without one.
 */
package com.bravebex.evry.presentation.sources.ai.platforms.model

import androidx.annotation.Keep
import com.bravebex.evry.model.data.source.Source
import com.google.gson.annotations.SerializedName
import source.state.ImportState

@Keep
data class AiPlatform(
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("source")
    val source: Source?,
    @SerializedName("state")
    val state: ImportState = ImportState.None,
)
