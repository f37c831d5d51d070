/*
 * Returns the State of a block that loads profiles, or the State toFailure builds from any
 * Throwable the block throws.
 */
package com.bravebex.evry.interactions.users.profile

import com.bravebex.evry.extensions.toFailure
import com.bravebex.evry.model.data.State
import com.bravebex.evry.model.local.entity.UserProfile

internal suspend inline fun getUserCircleByTypeTryAsync(
        block: () -> State<List<UserProfile>>
): State<List<UserProfile>> {
    return try {
        block()
    } catch (e: Throwable) {

        e.toFailure()
    }
}
