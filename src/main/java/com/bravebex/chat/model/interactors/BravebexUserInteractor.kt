/*
 * Wraps BravebexUserRepository for user lookups, batch fetches and the online flag. The only
 * method with its own logic finds a message's sender by reloading the message through
 * MessagesInteractor and then asking the repository for that user.
 */
package com.bravebex.chat.model.interactors

import com.bravebex.chat.error.ChatError
import com.bravebex.chat.model.data.MessageComposite
import com.bravebex.chat.model.remote.data.BravebexUserDto
import com.bravebex.chat.model.repository.BravebexUserRepository
import entity.ChatFulldiveUser
import io.reactivex.Single
import result.Result2
import result.failure
import result.success

class BravebexUserInteractor(
    private val bravebexUserRepository: BravebexUserRepository,
    private val messagesInteractor: MessagesInteractor
) {
    suspend fun getBravebexUserIdFromMessage(composite: MessageComposite): Result2<ChatFulldiveUser?> {
        // The sender id comes from the stored row, not from the composite's own from field. A
        // message missing from the store therefore yields the NotFound failure.
        val userId = messagesInteractor.getMessageById(composite.messageId)?.from
        userId?.let {
            return bravebexUserRepository.getUserInfoState(userId)
        }
        return failure(ChatError.Topic.NotFound("Bravebex user not found"))
    }

    fun observeUser(bravebexUserUid: String): Single<BravebexUserDto> {
        return bravebexUserRepository.getUserInfoObservable(bravebexUserUid)
    }

    suspend fun getUser(userUid: String): ChatFulldiveUser? {
        return bravebexUserRepository.getUserInfo(userUid)
    }

    suspend fun getUsersInfo(userUids: List<String>): Result2<Unit> {
        // An empty list returns success without calling the repository.
        if (userUids.isEmpty()) return success(Unit)
        // The repository's return value is not used, and success is returned once the call
        // completes without throwing.
        bravebexUserRepository.getUsersInfo(userUids)
        return success(Unit)
    }

    suspend fun fetchUser(userUid: String): Result2<BravebexUserDto> {
        return bravebexUserRepository.fetchUserInfo(userUid)
    }

    suspend fun updateOnlineStatus(online: Boolean) {
        bravebexUserRepository.setOnline(online)
    }
}
