package com.bravebex.evry.interactions.users.profile

import com.bravebex.evry.extensions.toFailure
import com.bravebex.evry.model.data.State
import com.bravebex.evry.model.local.entity.UserProfile

/** Runs [block], turning any thrown error into a failed [State]. */
internal suspend fun searchUsersProfileTryAsync(
    block: suspend () -> State<List<UserProfile>>,
): State<List<UserProfile>> {
    // Errors from block come back as a failed State and are never rethrown.
    return try {
        block()
    } catch (exception: Throwable) {
        exception.toFailure()
    }
}
