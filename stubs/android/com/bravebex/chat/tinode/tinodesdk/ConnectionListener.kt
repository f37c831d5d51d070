package com.bravebex.chat.tinode.tinodesdk

/**
 * Stand-in for the Tinode SDK's connection listener (no registry serves the SDK): told when the
 * connection to the chat server is back after it was lost. Only the members the app calls.
 */
interface ConnectionListener {
    fun onConnectionRestored()
}
