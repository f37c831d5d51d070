/*
 * Provides a suspending step that pauses 500 milliseconds, then returns a success state holding
 * Unit.
 */
package com.bravebex.evry.presentation.chat.conversation

import kotlinx.coroutines.delay
import state.State
import state.successOf

/**
 * Waits 500 ms, then reports success.
 */
private suspend fun showLoadingMessagesDelay(): State<Unit> {
    delay(500L)
    return successOf(Unit)
}
