/*
 * Adds an endpoint URL and a query string to the common Source fields. Gson maps each property
 * from the JSON key in its annotation. Both extra fields are mutable vars, so they can change
 * after parsing.
 */
package com.bravebex.evry.model.data.source

import com.bravebex.evry.model.serializer.SourceParamsDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class BravebexSource(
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
    override val isNotSafe: Boolean,
    @SerializedName("endpointUrl")
    var endpointUrl: String = "",
    @JsonAdapter(SourceParamsDeserializer::class)
    @SerializedName("query")
    var endpointQuery: String = ""
) : Source
