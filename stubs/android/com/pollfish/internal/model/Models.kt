// Stands in for the part of the Pollfish survey SDK that the first commit lacks: the models its use cases pass on.
package com.pollfish.internal.model

import com.pollfish.builder.Platform
import com.pollfish.builder.Position
import com.pollfish.internal.presentation.surveypanel.PollfishSurveyPanelPosition

internal data class SdkConfiguration(
    val apiKey: String,
    val releaseMode: Boolean,
    val rewardedMode: Boolean,
    val offerwallMode: Boolean,
    val indicatorPosition: Position,
    val indicatorPadding: Int,
    val isOverlay: Boolean,
    val platform: Platform,
    val surveyFormat: Int,
    val surveyId: String?,
    val requestUUID: String?,
    val clickId: String?,
    val host: String,
    val rewardInfo: Map<String, String>?,
    val userProperties: Map<String, String>?
) {
    val indicatorSide: PollfishSurveyPanelPosition
        get() = PollfishSurveyPanelPosition.fromIndicatorPosition(indicatorPosition)
}

internal data class FrameworkInfo(
    val sdkName: String,
    val sdkVersion: Int,
    val sdkVersionName: String,
    val flavour: String
)

internal data class DeviceSpecs(
    val applicationName: String?,
    val applicationId: String?,
    val applicationVersion: String?,
    val applicationBuild: String?,
    val deviceDescription: String,
    val board: String?,
    val manufacturer: String,
    val architecture: String?,
    val orientation: String,
    val isEmulator: Boolean,
    val operatingSystemVersion: Int
)

internal data class DeviceInfo(
    val osVersion: Int,
    val localeRegion: String?,
    val clientUid: String,
    val indicatorPosition: PollfishSurveyPanelPosition,
    val adRequested: Boolean,
    val sdkVersion: Int
)

internal data class BaseParams(
    val apiKey: String,
    val advertisingId: String?,
    val surveyFormat: Int,
    val surveyId: String?,
    val requestUUID: String?,
    val sdkVersion: Int,
    val debug: Boolean,
    val timestamp: String,
    val clickId: String?,
    val encryption: String,
    val optOut: Boolean
)

internal data class PollfishConfigurationRequestParams(
    val apiKey: String,
    val deviceSpecs: DeviceSpecs,
    val baseParams: BaseParams,
    val offerwallMode: Boolean,
    val rewardedMode: Boolean,
    val platform: Platform,
    val flavour: String,
    val indicatorPosition: PollfishSurveyPanelPosition,
    val rewardInfo: Map<String, String>?,
    val userProperties: Map<String, String>?
)

internal data class PollfishConfiguration(
    val content: String,
    val assets: List<Asset>,
    val clearCache: Boolean,
    val videoColor: String,
    val position: PollfishSurveyPanelPosition
)

internal data class PollfishOverlayParams(
    val pollfishConfiguration: PollfishConfiguration,
    val deviceInfo: DeviceInfo
)

internal data class EndpointParams(
    val endpoint: String,
    val params: Map<String, String>?,
    val baseParams: BaseParams
)

internal data class SendToServerParams(
    val configuration: SdkConfiguration,
    val endpoint: String,
    val params: Map<String, String>?
)
