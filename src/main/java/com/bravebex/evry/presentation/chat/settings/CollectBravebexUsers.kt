/*
 * Looks up a user for each chat member and returns them with online users first.
 */
package com.bravebex.evry.presentation.chat.settings

import entity.ChatFulldiveUser
import com.bravebex.chat.local.entity.ChatMember
import result.Result2
import results.resultOf

internal suspend inline fun ChatSettingsPresenter.collectBravebexUsers(
    members: List<ChatMember>
): Result2<List<ChatFulldiveUser>> {
    // Members with no user found are dropped, and the stable sort keeps member order within each
    // group.
    val bravebexUsers =
        members.mapNotNull { subscriber -> bravebexUserInteractor.getUser(subscriber.userId) }
            .sortedWith(UserOnlineComparator())

    return resultOf(bravebexUsers)
}
