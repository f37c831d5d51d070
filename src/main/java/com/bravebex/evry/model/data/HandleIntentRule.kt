/*
 * Stores allow or deny decisions per URL in a Room table keyed by url, so each URL holds at most
 * one rule.
 */
package com.bravebex.evry.model.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "HandleIntentRule")
data class HandleIntentRule(
    @SerializedName("url")
    @PrimaryKey
    val url: String,
    @SerializedName("isAllowed")
    val isAllowed: Boolean
) {
    companion object {
        /**
         * Every read of empty returns this same instance, which has a blank url and isAllowed
         * false.
         */
        private val EMPTY = HandleIntentRule("", false)
        val empty: HandleIntentRule
            get() = EMPTY
    }
}
