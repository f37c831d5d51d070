/*
 * Logs and prints coroutine failures that reach a scope uncaught. It registers under the
 * CoroutineExceptionHandler key, so adding it to a context sets that context's handler, and it
 * appends the suppressed exceptions as a bracketed list.
 */
package com.bravebex.evry.interactions.chat

import com.bravebex.infrastructure.FdLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CaughtExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, e: Throwable) {
        val arraySuppressed = e.suppressed
        val stringSuppressed = arraySuppressed.contentToString()
        FdLog.debug(
            "`13ECE494520E6E23A6F7CED9041636C2EDE6EF27B3A1E9B5BCED2D16180F308E",
            "Caught: $e with suppressed $stringSuppressed"
        )
        e.printStackTrace()
    }
}
