/*
 * Wraps one stream frame under the JSON key "data" for Gson parsing.
 */
package com.bravebex.evry.ai.magicchat.model.data

import com.google.gson.annotations.SerializedName

data class MagicChatStream(
    @SerializedName("data")
    val data: MagicChatStreamFrame
)
