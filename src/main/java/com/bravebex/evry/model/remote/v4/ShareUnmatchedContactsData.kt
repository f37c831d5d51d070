/*
 * Gson-mapped lists of unmatched phones and emails. Each list defaults to empty when it is left
 * out of a Kotlin constructor call.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class ShareUnmatchedContactsData (
        @SerializedName("phones")
        private val phones: List<String> = listOf(),

        @SerializedName("emails")
        private val emails: List<String> = listOf()
)
