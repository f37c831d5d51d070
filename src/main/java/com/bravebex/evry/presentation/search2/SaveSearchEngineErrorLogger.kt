/*
 * Logs a failure to save the chosen search engine as an error under the SearchPresenter tag,
 * including the throwable's string.
 */
package com.bravebex.evry.presentation.search2

import com.bravebex.infrastructure.FdLog

internal object SaveSearchEngineErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        FdLog.error(
            tag = "SearchPresenter",
            message = "Cannot save selected search engine cause $error"
        )
    }
}
