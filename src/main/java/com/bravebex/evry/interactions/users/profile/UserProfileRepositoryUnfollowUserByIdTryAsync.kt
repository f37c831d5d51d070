package com.bravebex.evry.interactions.users.profile

import com.bravebex.evry.extensions.toFailure
import com.bravebex.evry.model.data.State

/** Runs [block], turning any thrown error into a failed [State]. */
internal suspend fun unfollowUserByIdTryAsync(
    block: suspend () -> State<String>,
): State<String> {
    // Any error thrown while unfollowing becomes a failed State for the caller.
    return try {
        block()
    } catch (exception: Throwable) {
        exception.toFailure()
    }
}
