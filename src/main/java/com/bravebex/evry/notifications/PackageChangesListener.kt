/*
 * On any broadcast it receives, cancels all notifications this app has shown and logs it. The
 * intent action is not checked, so which broadcasts trigger it depends on registration.
 */
package com.bravebex.evry.notifications

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bravebex.infrastructure.FdLog

class PackageChangesListener : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()

        FdLog.debug("PackageChangesListener", "All notifications was canceled")
    }

    companion object
}
