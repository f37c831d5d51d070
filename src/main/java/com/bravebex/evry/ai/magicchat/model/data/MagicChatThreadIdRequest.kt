/*
 * A Gson request body carrying two thread ids and a build type; @Keep stops shrinking from
 * removing or renaming it.
 */
package com.bravebex.evry.ai.magicchat.model.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MagicChatThreadIdRequest(
    @field:SerializedName("threadId") val threadId: String,
    @field:SerializedName("magicChatThreadId") val magicChatThreadId: String,
    @field:SerializedName("buildType") val buildType: String
)
