/*
 * Builds the request body for creating a widget from a title, the chosen WidgetType's key and a
 * data block holding either a url or a sourceId. Factory.create picks the type from whichever
 * input is non-empty and fills only the matching data field. It returns null when neither input is
 * usable.
 */
package com.bravebex.evry.model.remote.v4

import com.bravebex.evry.interactions.social.widgets.WidgetType
import com.google.gson.annotations.SerializedName

data class CreateWidgetPostData(
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("data")
    val data: CreateWidgetDataPostData
) {

    companion object Factory {
        // A non-empty url makes a page widget, else a non-empty sourceId makes a feed widget
        fun create(title: String, url: String?,  sourceId: String?): CreateWidgetPostData? {
            val widgetType: WidgetType
            when {
                // A url wins over sourceId when both are non-empty, and the sourceId is then
                // dropped from the body.
                url?.isNotEmpty() == true -> {
                    widgetType = WidgetType.PAGE
                }
                sourceId?.isNotEmpty() == true -> {
                    widgetType = WidgetType.FEED
                }
                else -> {
                    widgetType = WidgetType.UNSPECIFIED
                }
            }
            // Type is decided first, then mapped to a body, so UNSPECIFIED reaches the else
            // branch.
            return when (widgetType) {
                WidgetType.PAGE -> {
                    CreateWidgetPostData(
                        title,
                        widgetType.key,
                        CreateWidgetDataPostData(url = url)
                    )
                }
                WidgetType.FEED -> {
                    CreateWidgetPostData(
                        title,
                        widgetType.key,
                        CreateWidgetDataPostData(sourceId = sourceId)
                    )
                }
                else -> {
                    // Both inputs are null or empty, so no body is built and callers must handle
                    // null.
                    null
                }
            }
        }
    }
}
