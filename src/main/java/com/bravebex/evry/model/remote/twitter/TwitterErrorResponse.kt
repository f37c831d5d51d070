/*
 * Wraps the list of Twitter errors found under the JSON key errors.
 */
package com.bravebex.evry.model.remote.twitter

import com.google.gson.annotations.SerializedName

data class TwitterErrorResponse(
        @SerializedName("errors")
        val errors: List<TwitterError>
)
