/*
 * Receiver class that ShareHelper wraps in a PendingIntent and hands to the share chooser as its
 * callback target.
 */
package com.bravebex.evry.utils

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ShareBroadcastReceiver : BroadcastReceiver() {

    @SuppressLint("CheckResult")
    override fun onReceive(context: Context, intent: Intent) {
    }
}
