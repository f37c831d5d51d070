/*
 * Maps stored profiles to User objects with toUser, one per entry in the same order; an empty list
 * yields an empty list.
 */
package com.bravebex.evry.interactions.users.profile

import com.bravebex.evry.extensions.toUser
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.local.entity.UserProfile

internal object ObserveFriendsMapper : (List<UserProfile>) -> List<User> {

    override fun invoke(flowList: List<UserProfile>): List<User> {
        return flowList.map { it.toUser() }
    }
}
