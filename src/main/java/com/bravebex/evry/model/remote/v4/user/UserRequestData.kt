/*
 * Request body for a paged user search: skip and limit select a page of users that match query
 * within one connection type.
 */
package com.bravebex.evry.model.remote.v4.user

import com.bravebex.evry.presentation.userconnectionlist.ConnectionType
import com.google.gson.annotations.SerializedName

data class UserRequestData(
    @SerializedName("skip")
    val skip: Int,
    @SerializedName("query")
    val query: String,
    @SerializedName("connectionType")
    val connectionType: ConnectionType,
    @SerializedName("limit")
    val limit: Int
)
