/*
 * Holds one media entry of a feed item: address, type, width, default flag.
 */
package com.bravebex.networking.pulse.components.rss

import android.net.Uri

class MediaContent(
    val url: Uri,
    val mimeType: String,
    val medium: String,
    val width: Int,
    val isDefault: Boolean
)
