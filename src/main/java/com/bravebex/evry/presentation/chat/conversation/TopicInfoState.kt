/*
 * Stores a suspending block that returns a Result and reruns it on every invoke() call.
 */
package com.bravebex.evry.presentation.chat.conversation

import result.Result2 as Result

class TopicInfoState<T : Any>(
    private val block: suspend () -> Result<T>
) {
    suspend operator fun invoke() = block()
}
