package com.bravebex.evry.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bravebex.infrastructure.FdLog

/**
 * Opens the user's mail app with a new message to [address]; nothing happens when there is none.
 */
object EmailSender {

    @JvmStatic
    fun sendEmail(context: Context, message: String, subject: String, address: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, message)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            FdLog.logThrowable("EmailSender", e)
        }
    }

    @JvmStatic
    fun send(context: Context, message: String, subject: String, address: String) =
        sendEmail(context, message, subject, address)
}
