package com.bravebex.flat.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebSettings
import com.bravebex.infrastructure.FdLog

object Utils {
    private const val TAG = "Utils"

    /**
     * Debug behaviour (server errors shown as toasts, no remote-config fetch timeout) is on when
     * the system property bravebex.debug is "true".
     */
    @JvmStatic
    fun debug(): Boolean = java.lang.Boolean.getBoolean("bravebex.debug")

    @JvmStatic
    fun isDebugMode(): Boolean = debug()

    /**
     * Opens the link in the app that handles it; nothing happens when none does.
     */
    @JvmStatic
    fun openLink(context: Context, link: String) {
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(UrlUtils.normalizeUrl(link)))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            FdLog.logThrowable(TAG, e)
        }
    }

    @JvmStatic
    fun getUserAgent(settings: WebSettings): String = settings.userAgentString.orEmpty()

    @JvmStatic
    fun buildUserAgent(settings: WebSettings): String = getUserAgent(settings)
}
