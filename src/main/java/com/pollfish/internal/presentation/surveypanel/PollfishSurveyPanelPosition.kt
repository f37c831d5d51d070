/*
 * Picks the side the survey panel opens from using only the horizontal half of the indicator
 * position: top, middle or bottom left all give LEFT (0), and the three right positions give RIGHT
 * (1).
 */
package com.pollfish.internal.presentation.surveypanel

import com.pollfish.builder.Position

internal enum class PollfishSurveyPanelPosition(val value: Int) {
    LEFT(0),
    RIGHT(1);

    companion object {
        fun fromIndicatorPosition(indicatorPosition: Position): PollfishSurveyPanelPosition = when (indicatorPosition) {
            Position.TOP_LEFT -> LEFT
            Position.TOP_RIGHT -> RIGHT
            Position.MIDDLE_LEFT -> LEFT
            Position.MIDDLE_RIGHT -> RIGHT
            Position.BOTTOM_LEFT -> LEFT
            Position.BOTTOM_RIGHT -> RIGHT
        }
    }
}
