/*
 * Default settings and colours that apply when nothing else is supplied: indicator placement and
 * size, survey mode flags, server address, and the mediation views' colours.
 */
package com.pollfish

import com.pollfish.builder.Position

object Default {
    object Params {
        /**
         * Not const, because an enum entry cannot be a compile-time constant; unlike its siblings,
         * it is public.
         */
        val POLLFISH_DEFAULT_INDICATOR_POSITION = Position.BOTTOM_RIGHT

        internal const val POLLFISH_DEFAULT_INDICATOR_PADDING = 8
        internal const val POLLFISH_DEFAULT_INDICATOR_SIZE_DP = 64

        internal const val POLLFISH_DEFAULT_SURVEY_FORMAT = -1

        internal const val POLLFISH_DEFAULT_OFFERWALL_MODE = false
        internal const val POLLFISH_DEFAULT_REWARDED_MODE = false
        internal const val POLLFISH_DEFAULT_SERVER_URL = "https://wss.pollfish.com"
    }

    /**
     * All values are #AARRGGBB strings with full alpha.
     */
    object Color {
        const val topMediationViewBackground = "#FFFFFFFF"
        const val topMediationViewSeparator = "#FFE7EBEF"
        const val topMediationViewProgress = "#FFE44044"
        const val topMediationViewText = "#FF000000"

        const val bottomMediationViewBackground = "#FFFFFFFF"
        const val bottomMediationViewSeparator = "#FFE7EBEF"
        const val bottomMediationViewText = "#FF000000"
    }
}
