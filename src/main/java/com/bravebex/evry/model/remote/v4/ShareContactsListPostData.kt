/*
 * Gson-mapped lists of phones and emails. Either list defaults to empty when it is left out of a
 * Kotlin constructor call.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class ShareContactsListPostData(

        @SerializedName("phones")
        private val phones: List<String> = listOf<String>(),

        @SerializedName("emails")
        private val emails: List<String> = listOf<String>()
)
