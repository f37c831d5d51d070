/*
 * Every property is private and no accessor is declared. Kotlin callers can only build this
 * object, and Gson reads the values through its annotated fields when it serializes the body.
 */
package com.bravebex.evry.ai.notes.model

import com.google.gson.annotations.SerializedName

data class CreateNoteRequest(
    @field:SerializedName("resourceId") private val resourceId: String,
    @field:SerializedName("resourceUrl") private val resourceUrl: String,
    @field:SerializedName("previewUrl") private val previewUrl: String,
    @field:SerializedName("title") private val title: String,
    @field:SerializedName("text") private val text: String,
    @field:SerializedName("buildType") private val buildType: String
)
