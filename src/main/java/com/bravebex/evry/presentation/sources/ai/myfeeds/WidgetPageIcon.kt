/*
 * Value pair of a URL and its icon URL, compared field by field.
 */
package com.bravebex.evry.presentation.sources.ai.myfeeds

data class WidgetPageIcon(
    val url: String,
    val iconUrl: String,
)
