/*
 * Resolves chat members to full users through the presenter's bravebexUserInteractor and wraps
 * them in a success result.
 */
package com.bravebex.evry.presentation.chat.users

import entity.ChatFulldiveUser
import com.bravebex.chat.local.entity.ChatMember
import result.Result2
import result.success

// Members whose user can't be resolved are skipped
internal suspend fun InviteUsersPresenter.loadBravebexUsers(members: List<ChatMember>): Result2<List<ChatFulldiveUser>> {
    // Lookups run one after another, so found users keep member order.
    var bravebexUsers = mutableListOf<ChatFulldiveUser>().also { fullUsersList ->
        members.forEach { member ->
            bravebexUserInteractor.getUser(member.userId)?.let { fullUsersList.add(it) }
        }
    }
    // Always a success result: an empty or wholly unresolved member list yields an empty list.
    return success(bravebexUsers)
}
