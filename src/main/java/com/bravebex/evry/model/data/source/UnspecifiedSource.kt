/*
 * Source implementation tied to the UNSPECIFIED type, with each property read from the JSON key of
 * the same name.
 */
package com.bravebex.evry.model.data.source

import com.google.gson.annotations.SerializedName

data class UnspecifiedSource(
        @SerializedName("id")
        override val id: String,
        @SerializedName("iconUrl")
        override val iconUrl: String,
        @SerializedName("tallIconUrl")
        override val tallIconUrl: String?,
        @SerializedName("title")
        override val title: String,
        @SerializedName("type")
        override val type: String,
        @SerializedName("domainId")
        override val domainId: String,
        @SerializedName("isNotSafe")
        override val isNotSafe: Boolean
) : Source
