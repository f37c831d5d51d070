// Stands in for the part of the Pollfish survey SDK that the first commit lacks: the error report and its parts.
package com.pollfish.internal.core.logger

import com.pollfish.internal.core.Result

internal interface Reporter {
    fun report(type: Report.Type, message: String, e: Result.Error?)
}

internal class ReporterParams(val type: Report.Type, val error: Result.Error)

internal data class App(
    val applicationName: String,
    val applicationId: String,
    val applicationVersion: String,
    val applicationBuild: String
)

internal data class Tags(val appKey: String, val sdkVersion: String, val flavour: String)

internal data class User(val id: String, val uuid: String)

internal data class Report(
    val culprit: String,
    val message: String,
    val environment: Environment,
    val type: Type,
    val sdkName: String,
    val sdkVersion: String,
    val timestamp: String,
    val device: Device,
    val os: OperatingSystem,
    val app: App,
    val params: Params,
    val exceptionValue: ExceptionValue,
    val tags: Tags,
    val user: User
) {
    enum class Type { INFO, DEBUG, ERROR, FATAL, WARNING }
}
