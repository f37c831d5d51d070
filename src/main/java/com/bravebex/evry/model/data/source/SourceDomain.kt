/*
 * Groups sources under one website domain; fromUrl builds a bare domain record from a URL string
 * alone.
 */
package com.bravebex.evry.model.data.source

import com.google.gson.annotations.SerializedName

import java.net.URI

data class SourceDomain(
    @SerializedName("id")
    val id: String,
    @SerializedName("domain")
    val domain: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("iconUrl")
    val iconUrl: String,
    @SerializedName("isNotSafe")
    val isNotSafe: Boolean,
    @SerializedName("sources")
    val sources: List<Source>
) {
    companion object Factory {
        fun fromUrl(url: String): SourceDomain {
            // A URL that cannot be parsed, or one without a host such as a relative path, yields
            // an empty domain instead of throwing.
            val host: String = try {
                URI(url).host ?: ""
            } catch (e: Exception) {
                ""
            }

            // Only domain is filled here; the id, title and icon stay empty, isNotSafe is false
            // and the source list is empty.
            return SourceDomain(
                id = "",
                domain = host,
                title = "",
                iconUrl = "",
                isNotSafe = false,
                sources = emptyList()
            )
        }
    }
}
