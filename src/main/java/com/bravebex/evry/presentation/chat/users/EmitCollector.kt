/*
 * Adapts an optional callback into a FlowCollector; values are dropped when the callback is null.
 */
package com.bravebex.evry.presentation.chat.users

import kotlinx.coroutines.flow.FlowCollector

internal class EmitCollector<T>(
    private val onEmit: ((T) -> Unit)?,
) : FlowCollector<T> {
    override suspend fun emit(value: T): Unit {
        onEmit?.invoke(value)
    }
}
