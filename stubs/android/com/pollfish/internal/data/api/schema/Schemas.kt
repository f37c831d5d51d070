// Stands in for the part of the Pollfish survey SDK that the first commit lacks: the JSON bodies sent to and read from its server.
package com.pollfish.internal.data.api.schema

import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.model.Asset
import com.pollfish.internal.model.AssetType
import com.pollfish.internal.model.BaseParams
import com.pollfish.internal.model.EndpointParams
import com.pollfish.internal.model.PollfishConfiguration
import com.pollfish.internal.model.PollfishConfigurationRequestParams
import com.pollfish.internal.presentation.surveypanel.PollfishSurveyPanelPosition
import org.json.JSONObject

private fun BaseParams.toJsonObject() = JSONObject()
    .put("api_key", apiKey)
    .put("device_id", advertisingId)
    .put("survey_format", surveyFormat)
    .put("survey_id", surveyId)
    .put("request_uuid", requestUUID)
    .put("version", sdkVersion)
    .put("debug", debug)
    .put("timestamp", timestamp)
    .put("click_id", clickId)
    .put("encryption", encryption)
    .put("opt_out", optOut)

internal class RegisterRequestParamsSchema(private val params: PollfishConfigurationRequestParams) {
    fun toJsonObject(): JSONObject = params.baseParams.toJsonObject()
        .put("device", params.deviceSpecs.toString())
        .put("offerwall", params.offerwallMode)
        .put("rewarded", params.rewardedMode)
        .put("platform", params.platform.name)
        .put("flavour", params.flavour)
        .put("position", params.indicatorPosition.value)
        .put("reward_info", params.rewardInfo?.let { JSONObject(it) })
        .put("user_properties", params.userProperties?.let { JSONObject(it) })
}

internal class RegisterResponseSchema private constructor(private val json: JSONObject) {
    fun map(position: PollfishSurveyPanelPosition): PollfishConfiguration {
        val assets = json.optJSONArray("assets")
        return PollfishConfiguration(
            content = json.getString("content"),
            assets = (0 until (assets?.length() ?: 0)).map { index ->
                assets!!.getJSONObject(index).let {
                    Asset(it.getString("cache_path"), it.getString("url"), AssetType.byValue(it.optInt("type")))
                }
            },
            clearCache = json.optBoolean("clear_cache"),
            videoColor = json.optString("video_color", "#FFFFFFFF"),
            position = position
        )
    }

    companion object {
        fun parse(body: String) = RegisterResponseSchema(JSONObject(body))
    }
}

internal class EndpointRequestSchema(private val params: EndpointParams) {
    fun toJsonObject(): JSONObject = params.baseParams.toJsonObject()
        .put("params", params.params?.let { JSONObject(it) })
}

internal class ReportSchema(private val report: Report) {
    fun toJsonObject(): JSONObject = JSONObject()
        .put("culprit", report.culprit)
        .put("message", report.message)
        .put("environment", report.environment.value)
        .put("level", report.type.name.lowercase())
        .put("sdk", JSONObject().put("name", report.sdkName).put("version", report.sdkVersion))
        .put("timestamp", report.timestamp)
        .put("contexts", JSONObject()
            .put("device", report.device.toString())
            .put("os", JSONObject().put("name", report.os.name).put("version", report.os.version))
            .put("app", report.app.toString())
            .put("params", report.params.toString()))
        .put("exception", report.exceptionValue.stacktrace)
        .put("tags", JSONObject().put("app_key", report.tags.appKey).put("sdk_version", report.tags.sdkVersion)
            .put("flavour", report.tags.flavour))
        .put("user", JSONObject().put("id", report.user.id).put("uuid", report.user.uuid))
}
