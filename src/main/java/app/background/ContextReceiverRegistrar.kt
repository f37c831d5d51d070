/*
 * Implements ReceiverRegistrar by passing each call straight to the held Context. Unregistering a
 * receiver that was never registered makes the platform throw IllegalArgumentException.
 */
package app.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

class ContextReceiverRegistrar(
    private val context: Context
) : ReceiverRegistrar {
    override fun unregister(receiver: BroadcastReceiver) {
        context.unregisterReceiver(receiver)
    }

    override fun register(receiver: BroadcastReceiver, filter: IntentFilter) {
        context.registerReceiver(receiver, filter)
    }
}
