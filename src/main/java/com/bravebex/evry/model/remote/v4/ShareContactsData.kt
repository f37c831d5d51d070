/*
 * Gson-mapped response from contact sharing. It holds a success flag, the unmatched phones and
 * emails, the matched User objects and a "following" list of strings.
 */
package com.bravebex.evry.model.remote.v4

import com.bravebex.evry.model.data.User
import com.google.gson.annotations.SerializedName

data class ShareContactsData(
        @SerializedName("success")
        private val success: Boolean,

        @SerializedName("unmatched")
        private val unmatched: ShareUnmatchedContactsData,

        @SerializedName("users")
        private val users: List<User>,

        @SerializedName("following")
        private val following: List<String>
)
