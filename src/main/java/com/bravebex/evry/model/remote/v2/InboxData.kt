/*
 * Pairs a type string with a payload whose JSON shape is left open.
 */
package com.bravebex.evry.model.remote.v2

import com.google.gson.annotations.SerializedName

data class InboxData(
    @SerializedName("type")
    val type: String,

    @SerializedName("payload")
    val payload: Any
)
