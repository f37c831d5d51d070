/*
 * Listens for connectivity-change broadcasts through the registrar and calls onNetworkChanged only
 * when a broadcast arrives while the active network is connected or connecting.
 */
package com.bravebex.evry.interactions.system

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.background.ReceiverRegistrar

class NetworkConnectivityMonitor(
    private val registrar: ReceiverRegistrar,
    private val connectivityManager: ConnectivityManager
) {
    private var receiver: ConnectivityReceiver? = null

    /**
     * Read on each broadcast, so it may be set before or after register; unregister clears it.
     */
    var onNetworkChanged: (() -> Unit)? = null

    fun unregister() {
        receiver?.also(registrar::unregister)
        receiver = null
        onNetworkChanged = null
    }

    fun register() {
        val receiver = ConnectivityReceiver()
        this.receiver = receiver
        registrar.register(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * False when there is no active network, because the null-safe chain compared with true yields
     * false.
     */
    fun isNetworkConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true

    inner class ConnectivityReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (isNetworkConnected()) {
                onNetworkChanged?.invoke()
            }
        }
    }
}
