/*
 * Picks a display title by looking up the first comma-separated prefix in the library's
 * locale-to-title map, and falls back to title when there is no match.
 */
package com.bravebex.evry.presentation.adblock.subscriptions

import android.content.Context
import org.adblockplus.libadblockplus.android.Subscription
import org.adblockplus.libadblockplus.android.settings.Utils

fun Subscription.getSubscriptionTitle(context: Context): String = if (prefixes.isNullOrEmpty()) {
    null
} else {
    Utils.getLocaleToTitleMap(context)[prefixes.split(",").toTypedArray()[0]]
} ?: title
