/*
 * Runs a State<Unit> block and returns its result, or the toFailure State if it throws any
 * Throwable.
 */
package com.bravebex.evry.interactions.users.profile

import com.bravebex.evry.extensions.toFailure
import com.bravebex.evry.model.data.State

internal suspend inline fun clearUsersByConnectionsTryAsync(
        block: () -> State<Unit>
): State<Unit> {
    return try {
        block()
    } catch (e: Throwable) {

        e.toFailure()
    }
}
