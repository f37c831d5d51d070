package com.bravebex.evry.interactions.users.profile

import com.bravebex.evry.extensions.toFailure
import com.bravebex.evry.model.data.State

/** Runs [block], turning any thrown error into a failed [State]. */
internal suspend fun unstarUserByIdTryAsync(
    block: suspend () -> State<String>,
): State<String> {
    // Callers get a failed State instead of an exception.
    return try {
        block()
    } catch (exception: Throwable) {
        exception.toFailure()
    }
}
