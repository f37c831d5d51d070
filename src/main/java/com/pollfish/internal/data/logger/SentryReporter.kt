package com.pollfish.internal.data.logger

import com.pollfish.internal.core.Result
import com.pollfish.internal.core.logger.App
import com.pollfish.internal.core.logger.Device
import com.pollfish.internal.core.logger.Environment
import com.pollfish.internal.core.logger.ExceptionValue
import com.pollfish.internal.core.logger.OperatingSystem
import com.pollfish.internal.core.logger.Params
import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.core.logger.Reporter
import com.pollfish.internal.core.logger.Tags
import com.pollfish.internal.core.logger.User
import com.pollfish.internal.data.api.ApiService
import com.pollfish.internal.data.api.schema.ReportSchema
import com.pollfish.internal.domain.advertising.AdvertisingRepository
import com.pollfish.internal.domain.device.DeviceSpecsRepository
import com.pollfish.internal.domain.framework.FrameworkInfoRepository
import com.pollfish.internal.model.DeviceSpecs
import com.pollfish.internal.model.FrameworkInfo
import com.pollfish.internal.model.SdkConfiguration

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Implementation of [Reporter] that sends error reports to Sentry.
 *
 * This class constructs and sends structured error reports to a remote API
 * using the provided [SdkConfiguration], [ApiService], and environment details.
 * 
 * @property sdkConfiguration The SDK configuration used to populate environment and report details.
 * @property environment The environment for the report.
 * @property deviceSpecsRepository Repository for device and OS specifications.
 * @property frameworkInfoRepository Repository for framework and SDK information.
 * @property advertisingRepository Repository for advertising identifiers.
 * @property apiService Service for sending reports to the remote API.
 */
internal class SentryReporter(
    private val sdkConfiguration: SdkConfiguration,
    private val environment: Environment,
    private val deviceSpecsRepository: DeviceSpecsRepository,
    private val frameworkInfoRepository: FrameworkInfoRepository,
    private val advertisingRepository: AdvertisingRepository,
    private val apiService: ApiService
) : Reporter {

    /**
     * These values are read once at construction and shared by every report. container is the
     * negation of isOverlay.
     */
    private val params = Params(
        releaseMode = sdkConfiguration.releaseMode,
        rewardMode = sdkConfiguration.rewardedMode,
        offerwall = sdkConfiguration.offerwallMode,
        position = sdkConfiguration.indicatorPosition,
        padding = sdkConfiguration.indicatorPadding,
        container = !sdkConfiguration.isOverlay,
        platform = sdkConfiguration.platform
    )

    private fun buildAppReport(deviceSpecs: DeviceSpecs): App {
        return App(
            applicationName = deviceSpecs.applicationName ?: "unknown",
            applicationId = deviceSpecs.applicationId ?: "unknown",
            applicationVersion = deviceSpecs.applicationVersion ?: "unknown",
            applicationBuild = deviceSpecs.applicationBuild ?: "unknown"
        )
    }

    private fun buildCulprit(error: Result.Error): String {
        return try {
            // Index 3 skips the top three frames and uses the fourth. With fewer than four frames,
            // the out-of-bounds exception is caught and the culprit is empty. A null fileName is
            // written as "null", for example "null:42:run".
            val stackTraceElement = error.exception.stackTrace[3]
            "${stackTraceElement.fileName}:${stackTraceElement.lineNumber}:${stackTraceElement.methodName}"
        } catch (e: Exception) {
            ""
        }
    }

    private fun buildDeviceReport(deviceSpecs: DeviceSpecs): Device {
        return Device(
            name = deviceSpecs.deviceDescription,
            model = deviceSpecs.board ?: "unknown",
            manufacturer = deviceSpecs.manufacturer,
            arch = deviceSpecs.architecture ?: "unknown",
            orientation = deviceSpecs.orientation,
            simulator = deviceSpecs.isEmulator
        )
    }

    private fun buildExceptionValue(error: Result.Error): String {
        return buildString {
            when (error) {
                is Result.Error.GroupError -> error.errors.forEach {
                    append(buildExceptionValue(it))
                }
                else -> {
                    val stackTraceAsString = StringWriter().let { sw ->
                        error.exception.printStackTrace(PrintWriter(sw))
                        // Tabs become single spaces, so a frame line like "\tat Foo.bar" reads "
                        // at Foo.bar".
                        sw.toString().replace("\t", " ")
                    }
                    append(stackTraceAsString)
                    // The newline after each trace keeps traces apart when a group concatenates
                    // several errors.
                    append("\n")
                }
            }
        }
    }

    private fun buildOsReport(deviceSpecs: DeviceSpecs): OperatingSystem {
        return OperatingSystem(
            name = "Android",
            version = deviceSpecs.operatingSystemVersion.toString()
        )
    }

    private fun buildReport(
        message: String,
        type: Report.Type,
        frameworkInfo: FrameworkInfo,
        deviceSpecs: DeviceSpecs,
        error: Result.Error
    ): Report {
        // The timestamp is taken when the report is built, not when the error happened.
        return Report(
            culprit = buildCulprit(error),
            message = message,
            environment = environment,
            type = type,
            sdkName = frameworkInfo.sdkName,
            sdkVersion = frameworkInfo.sdkVersionName,
            timestamp = deviceSpecsRepository.currentUtcTimestamp,
            device = buildDeviceReport(deviceSpecs),
            os = buildOsReport(deviceSpecs),
            app = buildAppReport(deviceSpecs),
            params = params,
            exceptionValue = ExceptionValue(stacktrace = buildExceptionValue(error)),
            tags = buildTagsReport(frameworkInfo),
            user = buildUserReport()
        )
    }

    private fun buildTagsReport(frameworkInfo: FrameworkInfo): Tags {
        return Tags(
            appKey = sdkConfiguration.apiKey,
            sdkVersion = frameworkInfo.sdkVersion.toString(),
            flavour = frameworkInfo.flavour
        )
    }

    private fun buildUserReport(): User {
        // The id is used only from a Success. A null id or any other result falls back to
        // "unknown".
        val groupId = when (val adIdResult = advertisingRepository.retrieveAdvertisingId()) {
            is Result.Success<*> -> adIdResult.data as String?
            else -> null
        } ?: "unknown"
        return User(id = groupId, uuid = "{{auto}}")
    }

    /**
     * Sends a report to the remote API. If an error is provided, a detailed report is constructed and sent.
     *
     * @param type The type of report to send.
     * @param message The report message.
     * @param e The error to report, or null if no error.
     */
    override fun report(type: Report.Type, message: String, e: Result.Error?) {
        // Reports with no error are dropped, so a message is never sent on its own.
        if (e == null) return

        // Framework info and device specs are fetched fresh for every report, so they reflect the
        // device state at reporting time.
        val schema = buildReport(
            message = message,
            type = type,
            frameworkInfo = frameworkInfoRepository.retrieveFrameworkInfo(),
            deviceSpecs = deviceSpecsRepository.retrieveDeviceSpecs(),
            error = e
        )

        // The whole report is serialized into one JSON string before it is handed to the API
        // service.
        apiService.reportError(
            errors = ReportSchema(schema).toJsonObject().toString()
        )
    }
}
