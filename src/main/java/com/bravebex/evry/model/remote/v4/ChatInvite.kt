/*
 * Gson-mapped chat invitation: the chat id, its title and the invited users' ids.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class ChatInvite(
    @SerializedName("chatId")
    val chatId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("invitedUserIds")
    val invitedUserIds: List<String>
)
