/*
 * The same guard for a State<String> block: returns its result, or toFailure's State when it
 * throws.
 */
package com.bravebex.evry.interactions.users.profile

import com.bravebex.evry.extensions.toFailure
import com.bravebex.evry.model.data.State

internal suspend inline fun followUserByIdTryAsync(block: () -> State<String>): State<String> {
    return try {
        block()
    } catch (e: Throwable) {

        e.toFailure()
    }
}
