/*
 * Builds one bitmap of member faces for the presenter's chat: members resolve to users through the
 * user interactor, and the social faces interactor draws them with the presenter's context, size
 * and shift. Finding no user and getting a null bitmap both give the same ActionFailed failure.
 */
package com.bravebex.evry.presentation.chat.conversation

import android.graphics.Bitmap
import com.bravebex.chat.error.ChatError
import com.bravebex.chat.model.interactors.BravebexUserInteractor
import com.bravebex.chat.local.entity.ChatBravebexUser
import com.bravebex.chat.local.entity.ChatMember
import result.Result2
import result.failure
import result.success
import kotlin.math.min

internal suspend fun ChatConversationPresenter.generateFacesBitmap(
    membersList: List<ChatMember>,
): Result2<Bitmap> {
    // Faces of at most the first three members are drawn
    val users: List<ChatBravebexUser> = membersList.subList(0, min(membersList.size, 3))
                .mapNotNull { val interactor: BravebexUserInteractor = this.getBravebexUserInteractor(); interactor.getUser(it.userId()) }
                .ifEmpty { return failure(ChatError.Conversation.ActionFailed("Error while generating faces bitmap")) }
    // Members with no user are dropped, so chat 7 with two users found gets the key "7:2".
    val socialFacesBitmap = this.getSocialFacesInteractor().generateBitmap(
        this.getContext(),
        "${this.getChatId()}:${users.size}",
        users,
        3,
        this.size,
        this.shift
    ) ?: return failure(ChatError.Conversation.ActionFailed("Error while generating faces bitmap"))
    return success(socialFacesBitmap)
}
