/*
 * Two edit actions, each carrying a lowercase string key: "add" or "remove".
 */
package com.bravebex.evry.ai.proconsultant.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class EditAction(@SerializedName("key") val key: String) {
    ADD("add"),
    REMOVE("remove")
}
