/*
 * Fixed values for the SDK's overlay UI: animation durations, a translucency ceiling, paddings,
 * text sizes and colours for the close and refresh text views, alert dialog and survey panel.
 * Colours come in two forms, Color ints and #AARRGGBB strings that must be parsed before use.
 */
package com.pollfish

import android.graphics.Color

internal object Constants {
    const val OS_ANDROID = 0
    const val POLLFISH_TRANSLUCENT_VIEW_ALPHA_ANIMATION_DURATION = 500L
    /**
     * Alpha runs from 0 to 1, so 0.5f is half opacity.
     */
    const val POLLFISH_TRANSLUCENT_VIEW_MAX_ALPHA_VALUE = 0.5f
    const val POLLFISH_CLOSE_TEXT_VIEW_TEXT = "x"
    /**
     * Stored as an HTML character reference, not as the character itself.
     */
    const val POLLFISH_REFRESH_TEXT_VIEW_TEXT = "&#x21bb;"
    const val POLLFISH_CLOSE_REFRESH_TEXT_VIEW_LEFT_PADDING = 14
    const val POLLFISH_CLOSE_REFRESH_TEXT_VIEW_TOP_PADDING = 8
    const val POLLFISH_CLOSE_REFRESH_TEXT_VIEW_RIGHT_PADDING = 12
    const val POLLFISH_CLOSE_REFRESH_TEXT_VIEW_BOTTOM_PADDING = 12
    const val POLLFISH_CLOSE_REFRESH_TEXT_VIEW_TEXT_SIZE = 20f
    const val POLLFISH_ALERT_TITLE_TEXT_SIZE = 15f
    const val POLLFISH_ALERT_TITLE_TEXT_COLOR = Color.BLACK
    const val POLLFISH_ALERT_SEPARATOR_HEIGHT = 1
    const val POLLFISH_ALERT_DESCRIPTION_TEXT_SIZE = 15f
    const val POLLFISH_ALERT_DESCRIPTION_TEXT_COLOR = Color.BLACK
    /**
     * A leading ff alpha byte means fully opaque.
     */
    const val POLLFISH_ALERT_POSITIVE_BUTTON_BACKGROUND_COLOR = "#ff246df0"
    const val POLLFISH_ALERT_POSITIVE_BUTTON_STROKE_COLOR = "#ffe6e9ee"
    const val POLLFISH_ALERT_BUTTON_STROKE_RADIUS = 80f
    const val POLLFISH_ALERT_POSITIVE_BUTTON_TEXT_COLOR = Color.BLACK
    const val POLLFISH_SURVEY_PANEL_ANIMATION_DURATION = 700L
    const val POLLFISH_ALERT_NEGATIVE_BUTTON_TEXT_COLOR = Color.WHITE
    const val POLLFISH_ALERT_NEGATIVE_BUTTON_BACKGROUND_COLOR = "#ff246df0"
    const val POLLFISH_ALERT_NEGATIVE_BUTTON_STROKE_COLOR = "#ff246df0"
    const val POLLFISH_ALERT_BUTTON_STROKE_WIDTH = 2
    const val POLLFISH_ALERT_SEPARATOR_COLOR = "#ffe6e9ee"
}
