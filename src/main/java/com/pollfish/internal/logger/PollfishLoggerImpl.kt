/*
 * Routes log calls by severity to two reporters: debug and info reach only the local reporter,
 * while error, fatal and warning reach both and are all reported with the ERROR type.
 */
package com.pollfish.internal.logger

import com.pollfish.internal.core.Result
import com.pollfish.internal.core.logger.PollfishLogger
import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.core.logger.Reporter

internal class PollfishLoggerImpl(
    private val localReporter: Reporter,
    private val remoteReporter: Reporter
) : PollfishLogger {

    override fun debug(message: String, exception: Result.Error?) {
        localReporter.report(Report.Type.DEBUG, message, exception)
    }
    override fun error(message: String, exception: Result.Error?) {
        localReporter.report(Report.Type.ERROR, message, exception)
        remoteReporter.report(Report.Type.ERROR, message, exception)
    }
    /**
     * Fatal has no report type of its own and is reported exactly like error.
     */
    override fun fatal(message: String, exception: Result.Error?) {
        localReporter.report(Report.Type.ERROR, message, exception)
        remoteReporter.report(Report.Type.ERROR, message, exception)
    }
    override fun info(message: String, exception: Result.Error?) {
        localReporter.report(Report.Type.INFO, message, exception)
    }
    override fun warning(message: String, exception: Result.Error?) {
        // Warnings go to the remote reporter too and are tagged ERROR, not a warning type.
        localReporter.report(Report.Type.ERROR, message, exception)
        remoteReporter.report(Report.Type.ERROR, message, exception)
    }
}
