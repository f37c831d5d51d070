/*
 * Share destinations that also supply a string resource title for a menu entry.
 */
package com.bravebex.evry.presentation.share

import androidx.annotation.StringRes

sealed interface ShareMenuItem : ShareDestination {
    @get:StringRes
    val titleRes: Int
}
