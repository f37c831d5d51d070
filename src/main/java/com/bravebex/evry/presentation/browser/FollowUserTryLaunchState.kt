/*
 * Calling an instance runs the wrapped suspend block and returns its State.
 */
package com.bravebex.evry.presentation.browser

import com.bravebex.evry.model.data.State

class FollowUserTryLaunchState(private val block: suspend () -> State<String>) {
    suspend operator fun invoke() = block()
}
