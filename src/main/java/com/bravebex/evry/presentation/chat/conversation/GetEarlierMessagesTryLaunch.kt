/*
 * Runs a Result2<Unit> block on the IO dispatcher and returns its result unchanged; any exception
 * it throws passes to the caller.
 */
package com.bravebex.evry.presentation.chat.conversation

import result.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getEarlierMessagesState(
    block: suspend () -> Result2<Unit>,
): Result2<Unit> = withContext(Dispatchers.IO) { block() }
