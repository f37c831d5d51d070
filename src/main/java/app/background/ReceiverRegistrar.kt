/*
 * Registers broadcast receivers with an intent filter and unregisters them later.
 */
package app.background

import android.content.BroadcastReceiver
import android.content.IntentFilter

interface ReceiverRegistrar {
    fun register(receiver: BroadcastReceiver, filter: IntentFilter)

    fun unregister(receiver: BroadcastReceiver)
}
