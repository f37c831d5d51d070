/*
 * Shares plain text through the system chooser. share wraps an ACTION_SEND intent in a chooser
 * titled with the flat_share string and shows a toast when no activity can handle it.
 * shareWithReceiver builds the same chooser with an immutable PendingIntent to
 * ShareBroadcastReceiver as the chooser callback.
 */
package com.bravebex.evry.utils

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.showToastText

object ShareHelper {

    private fun createShareIntent(text: String) =
        Intent()
            .setAction(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_TEXT, text)
            .setType("text/plain")

    private fun startActivitySafely(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
            context
                .getString(StringResourceIds.install_appropriate_app)
                .let(context::showToastText)
        }
    }

    fun share(context: Context, text: String) {
        createShareIntent(text)
            .let { context.getString(StringResourceIds.flat_share) to it }
            .  let { (title, shareIntent) ->
                Intent.createChooser(shareIntent, title)
            }
            .  let { chooserIntent ->
                startActivitySafely(context, chooserIntent)
            }

    }

    fun shareWithReceiver(
        context: Context,
        shareText: String,
        offerId: String = "",
        taskId: String = ""
    ) {
        val intentSender =
            Intent(context, ShareBroadcastReceiver::class.java)
                .run {
                    // Request code 0 with FLAG_UPDATE_CURRENT makes every call resolve to the same
                    // PendingIntent.
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        this,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }

        val chooser = Intent.createChooser(
            createShareIntent(shareText),
            context.getText(StringResourceIds.flat_share),
            intentSender?.intentSender
        )

        // Not routed through startActivitySafely, so an ActivityNotFoundException reaches the
        // caller.
        context.startActivity(chooser)
    }
}
