/*
 * Awaits block and returns its outcome unchanged; tryLaunchRequestFriends calls it inside the IO
 * dispatcher.
 */
package com.bravebex.evry.presentation.chat.users

import kotlin.Pair
import l3.Outcome
import p3.UserInfo

internal suspend fun requestFriendsState(
    block: suspend () -> Outcome<Pair<String?, List<UserInfo>?>>
): Outcome<Pair<String?, List<UserInfo>?>> {
    return block()
}
