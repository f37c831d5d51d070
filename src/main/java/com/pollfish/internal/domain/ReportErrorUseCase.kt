/*
 * Turns a report into one log call at the severity its type names, passing the error along with
 * the exception's message, or the error's description when that message is null. A null report
 * logs nothing and yields a wrong-or-null-parameters error.
 */
package com.pollfish.internal.domain

import com.pollfish.internal.core.Result
import com.pollfish.internal.core.logger.PollfishLogger
import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.core.logger.ReporterParams
import com.pollfish.internal.domain.usecase.AsyncUseCase
import com.pollfish.internal.domain.usecase.UseCaseHandler

internal class ReportErrorUseCase(
    private val logger: PollfishLogger,
    useCaseHandler: UseCaseHandler
) : AsyncUseCase<ReporterParams, Unit>(useCaseHandler) {

    override fun execute(params: ReporterParams?): Result<Unit> {
        return params?.let {
            // If the exception carries no message, the error's description is logged instead.
            val message = it.error.exception.message ?: it.error.description
            when (it.type) {
                Report.Type.FATAL -> {
                    logger.fatal(message, it.error)
                }
                Report.Type.ERROR -> {
                    logger.error(message, it.error)
                }
                Report.Type.WARNING -> {
                    logger.warning(message, it.error)
                }
                Report.Type.INFO -> {
                    logger.info(message, it.error)
                }
                Report.Type.DEBUG -> {
                    logger.debug(message, it.error)
                }
            }

            // Success carries no data; only a null report produces an error result here.
            Result.Success(Unit)
        } ?: Result.Error.WrongOrNullParameters
    }
}
