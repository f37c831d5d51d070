package com.pollfish.internal.core

import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel

/**
 * A Pollfish exception handler
 *
 * @constructor Create instance
 * @property viewModel the pollfish view model
 */
internal class PollfishExceptionHandler(
    private val oldHandler: Thread.UncaughtExceptionHandler?,
    private val viewModel: PollfishViewModel,
): Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Checks run cheapest first; the full stack string is built only when the top frames of
        // the exception and its cause both miss.
        if (
            // First check if the actual crash happened here
            (e.stackTrace.firstOrNull()?.className?.contains("com.pollfish") == true)
            // Then check if there is a cause of the crash and if its from here
            || (e.cause?.stackTrace?.firstOrNull()?.className?.contains("com.pollfish") == true)
            // Then finally do a full search towards our stack trace
            || (e.stackTraceToString().contains("com.pollfish"))
        ) {
            viewModel.reportError(
                error = Report.Type.FATAL,
                throwable = Result.Error.UncaughtException(exception = e),
            )
        }
        // Runs for every exception, after any report, so the previous handler still receives the
        // crash.
        oldHandler?.uncaughtException(t, e)
    }
}
