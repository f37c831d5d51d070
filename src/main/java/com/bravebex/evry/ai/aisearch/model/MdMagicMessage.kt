/*
 * Holds one chat message record whose JSON keys are fixed by @SerializedName, so renaming a Kotlin
 * property leaves the wire format unchanged, while @Keep stops shrinking from removing or renaming
 * the class.
 */
package com.bravebex.evry.ai.aisearch.model

import androidx.annotation.Keep
import com.bravebex.evry.model.local.entity.GoogleSearchResult
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only subcategories has a default, so Kotlin callers may omit it.
 */
@Keep
data class MdMagicMessage(
    @SerializedName("id")
    val id: String,
    @SerializedName("threadId")
    val threadId: String,
    @SerializedName("sender")
    val sender: String,
    @SerializedName("message")
    val message: CharSequence,
    @SerializedName("created")
    val created: Date,
    @SerializedName("type")
    val type: String,
    @SerializedName("google")
    val google: List<GoogleSearchResult>,
    @SerializedName("imageUrls")
    val imageUrls: List<String>,
    @SerializedName("followUpQuestions")
    val followUpQuestions: List<String>,
    @SerializedName("subcategories")
    val subcategories: List<String> = emptyList(),
)
