/*
 * Gson-mapped post body sending contact phones and emails, plus an optional profile list of the
 * same shape.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class ShareContactsPostData(
        @SerializedName("contacts")
        private val contacts: ShareContactsListPostData,

        @SerializedName("profile")
        private val profile: ShareContactsListPostData?
)
